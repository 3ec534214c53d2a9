/*
 * Binds the full song array to card rows, each showing a title, card color and icon, with a tap
 * that opens SongActivity and a popup menu. Setting a ringtone or alarm tone and sharing each
 * first ask for external storage write access through PermissionUtils and act only when it returns
 * true; adding to favorites asks for nothing. The array has a fixed size and nothing here removes
 * rows.
 */
package com.zalrevo.apps.toyoraljannah4.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.activites.SongActivity;
import com.zalrevo.apps.toyoraljannah4.model.Song;
import com.zalrevo.apps.toyoraljannah4.util.FavoritesManager;
import com.zalrevo.apps.toyoraljannah4.util.PermissionUtils;
import com.zalrevo.apps.toyoraljannah4.util.RingtoneUtils;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    /**
     * The row count is this array's length.
     */
    Song[] songs;
    /**
     * Must be an Activity, since the menu casts it to one to request permissions.
     */
    private Context context;
    private Typeface typeface;
    private RingtoneUtils helper;

    public SongAdapter(Context context, Song[] songs) {
        this.context = context;
        this.songs = songs;
        helper = new RingtoneUtils();
        // Read by the SongViewHolder constructor, so it is loaded before any holder is created.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font1.ttf");
    }

    public void bindSongView(final SongViewHolder holder, final int position) {

        // As in FavoriteAdapter, "package:raw/entry" becomes "package:entry" before it is passed
        // to RingtoneUtils.
        final String resourceName = context.getResources().getResourceName(songs[position].getRawResId()).replace("raw/", "");

        holder.title.setText(songs[position].getTitle());
        holder.card.setCardBackgroundColor(songs[position].getCardColor());
        // Set as the icon view's background, not its image source.
        holder.songIcon.setBackgroundResource(songs[position].getIconRes());
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, holder.moreButton);
                popupMenu.inflate(R.menu.song_context_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.setRingtone:
                                // All three storage cases use request code 1; when
                                // requestPermission returns false the action is skipped for this
                                // tap.
                                if (PermissionUtils.requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                                        context.getString(R.string.permissions_necessary_title), context.getString(R.string.permissions_necessary_message))) {
                                    // tone type 0: ringtone
                                    helper.setAsDefaultRingtone(context, resourceName, 0, songs[position].getTitle());
                                    Toast.makeText(context, context.getString(R.string.ringtone_notification), Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.setAlarmTone:
                                if (PermissionUtils.requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                                        context.getString(R.string.permissions_necessary_title), context.getString(R.string.permissions_necessary_message))) {
                                    // tone type 1: alarm
                                    helper.setAsDefaultRingtone(context, resourceName, 1, songs[position].getTitle());
                                    Toast.makeText(context, context.getString(R.string.alram_notificaiton), Toast.LENGTH_LONG).show();
                                }


                                break;
                            case R.id.shareSong:
                                if (PermissionUtils.requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                                        context.getString(R.string.permissions_necessary_title), context.getString(R.string.permissions_necessary_message))) {
                                    helper.shareAudioFile(context, resourceName, songs[position].getTitle());
                                }
                                break;
                            case R.id.addToFavorite:
                                // Only the id is stored; FavoriteActivity looks the song up in
                                // SongCatalog by that id when it builds its list.
                                FavoritesManager.getInstance(context).addFavorite(songs[position].getId());
                                Toast.makeText(context, context.getString(R.string.fav_notification), Toast.LENGTH_LONG).show();
                                break;
                        }
                        return false;
                    }
                });

                popupMenu.show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SongActivity.class);
                // The same "id" extra SongActivity reads in onCreate.
                intent.putExtra("id", songs[position].getId());
                context.startActivity(intent);
            }
        });

    }

    public SongViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View cardItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.carditem, viewGroup, false);
        return new SongViewHolder(cardItem);
    }


    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        bindSongView(holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Inner, not static, so its constructor can apply the adapter's typeface; it finds the four
     * row views once per inflated card.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        ImageView moreButton, songIcon;
        CardView card;
        TextView title;

        SongViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.cv);
            title = (TextView) itemView.findViewById(R.id.name);
            title.setTypeface(typeface);
            moreButton = (ImageView) itemView.findViewById(R.id.more);
            songIcon = (ImageView) itemView.findViewById(R.id.song_icon);
        }

    }


}
