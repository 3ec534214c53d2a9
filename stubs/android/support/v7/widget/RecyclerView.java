/*
 * Stand-in for the Android support library's RecyclerView: a scrolling vertical list that creates
 * and binds a holder for each item, and binds again the rows that the adapter reports changed.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    private final LinearLayout rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /**
     * Ignored here; the library's RecyclerView lays out its rows through the layout manager, while
     * this stub always stacks them vertically.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        rows.removeAllViews();
        adapter.onAttachedToRecyclerView(this);
        adapter.attach(rows);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<VH> holders = new ArrayList<VH>();
        private ViewGroup rows;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * Creates and binds a holder for every item up front, whereas the library creates holders
         * only for rows on screen and recycles them.
         */
        void attach(ViewGroup rows) {
            this.rows = rows;
            holders.clear();
            for (int i = 0; i < getItemCount(); i++) {
                VH holder = onCreateViewHolder(rows, 0);
                onBindViewHolder(holder, i);
                holders.add(holder);
                rows.addView(holder.itemView);
            }
        }

        public final void notifyItemRemoved(int position) {
            holders.remove(position);
            rows.removeViewAt(position);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            int end = Math.min(positionStart + itemCount, holders.size());
            for (int i = positionStart; i < end; i++) {
                onBindViewHolder(holders.get(i), i);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
