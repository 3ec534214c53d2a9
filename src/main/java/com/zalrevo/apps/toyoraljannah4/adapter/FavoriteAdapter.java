/*
 * Binds the favorites list to card rows and handles each row's tap and popup menu. A tap opens
 * SongActivity for that song; the menu sets it as ringtone or alarm tone, shares it, or removes it
 * from favorites, which updates both FavoritesManager and the shown list. The list passed in is
 * held as the adapter's data and is changed in place on removal.
 */
package com.zalrevo.apps.toyoraljannah4.adapter;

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
import com.zalrevo.apps.toyoraljannah4.util.RingtoneUtils;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>{

    Typeface typeface;
    RingtoneUtils helper;
    Context context;
    /**
     * The same list object the caller passed; removeAt changes it in place.
     */
    List<Song> songs;

    public FavoriteAdapter(Context context, List<Song> songs) {
        this.context = context;
        this.songs = songs;
        helper = new RingtoneUtils();
        // Loaded once here; each holder reads it when created, so it must be set before any holder
        // exists.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font1.ttf");

    }

    /**
     * The listeners capture position as it was at bind time, which is why removeAt has to rebind
     * the rows that follow a removed one.
     */
    public void bindSongView(final FavoriteViewHolder holder, final int position) {

        // getResourceName returns "package:raw/entry"; dropping "raw/" gives "package:entry", the
        // form passed to RingtoneUtils.
        final String resourceName = context.getResources().getResourceName(songs.get(position).getRawResId()).replace("raw/", "");

        holder.title.setText(songs.get(position).getTitle());
        holder.card.setCardBackgroundColor(songs.get(position).getCardColor());
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, holder.moreButton);
                popupMenu.inflate(R.menu.favorite_song_context_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.setRingtone:
                                // tone type 0: ringtone
                                helper.setAsDefaultRingtone(context, resourceName, 0, songs.get(position).getTitle());
                                Toast.makeText(context, context.getString(R.string.ringtone_notification), Toast.LENGTH_LONG).show();
                                break;
                            case R.id.setAlarmTone:
                                // tone type 1: alarm
                                helper.setAsDefaultRingtone(context, resourceName, 1, songs.get(position).getTitle());
                                Toast.makeText(context, context.getString(R.string.alram_notificaiton), Toast.LENGTH_LONG).show();
                                break;
                            case R.id.shareSong:
                                helper.shareAudioFile(context, resourceName, songs.get(position).getTitle());
                                break;
                            case R.id.removeFromFavorite:
                                // The stored id is removed before the row, so the song no longer
                                // appears when the favorites screen is built again.
                                FavoritesManager.getInstance(context).removeFavorite(songs.get(position).getId());
                                removeAt(position);
                                break;
                        }
                        // Returning false reports the click as not consumed here.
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
                intent.putExtra("id", songs.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    public FavoriteViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View cardItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.carditem, viewGroup, false);
        return new FavoriteViewHolder(cardItem);
    }

    public void removeAt(int position) {
        // Removing index 1 from 4 songs leaves 3; notifyItemRemoved animates the gap and
        // notifyItemRangeChanged from index 1 rebinds the shifted rows so their captured positions
        // drop by one.
        songs.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, songs.size());
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        bindSongView(holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Inner, not static, so its constructor can read the adapter's typeface; no song icon is set
     * for favorite rows.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        ImageView moreButton;
        CardView card;
        TextView title;


        FavoriteViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.cv);
            title = (TextView) itemView.findViewById(R.id.name);
            title.setTypeface(typeface);
            moreButton = (ImageView) itemView.findViewById(R.id.more);

        }


    }

}
