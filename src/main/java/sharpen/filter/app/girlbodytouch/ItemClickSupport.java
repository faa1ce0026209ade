/*
 * Adds item click and long-click callbacks to a RecyclerView. One instance is kept on the view
 * under the item_click_support tag, so get returns the same instance on repeated calls. It watches
 * children attach to the window and gives each one the click listeners that are currently set.
 * Callbacks receive the adapter position of the touched child.
 */
package sharpen.filter.app.girlbodytouch;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateListener();

    private View.OnClickListener clickListener = new ClickListener();
    private View.OnLongClickListener longClickListener = new LongClickListener();

    /**
     * Stores itself as the view's tag and registers the attach listener; only get calls this, and
     * the tag is what lets a later get find this instance.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    public static ItemClickSupport get(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport)view.getTag(R.id.item_click_support);
        if(support == null) {
            support = new ItemClickSupport(view);
        }

        return support;
    }

    /**
     * Only children that attach after this call receive the click listener, because listeners are
     * handed out in onChildViewAttachedToWindow.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(recyclerView, recyclerView.getChildViewHolder(view).getAdapterPosition(), view);
            }

        }
    }

    class LongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Returns false when no long-click listener is set, so the view treats the long press
            // as not handled.
            return itemLongClickListener != null && itemLongClickListener.onItemLongClick(recyclerView, recyclerView.getChildViewHolder(view).getAdapterPosition(), view);
        }
    }

    class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if(itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }

            if(itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }
}
