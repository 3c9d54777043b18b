/*
 * setAdapter puts a Wrapper between the list and the caller's adapter. The Wrapper forwards ids,
 * types, counts and every change notice. For each row it inflates a swipe layout and places the
 * inner adapter's item view inside its swipe_content. On every bind it refills both menus through
 * the creator, if swiping is enabled. It also hooks the layout's state changes so that opening one
 * row closes the row open before; openLayout holds that row.
 */
package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.large.databinding.XRecyclerViewItemBinding;

import java.util.List;

/**
 * A RecyclerView whose rows can carry swipe menus. The adapter set on it is wrapped: each row is
 * put into a SwipeMenuLayout whose menus the SwipeMenuCreator fills when the row is bound. Menu
 * item taps go to the OnItemMenuClickListener, opening and closing to the OnItemSwipeChangeListener.
 */
public class SwipeRecyclerView extends RecyclerView {
    /**
     * Read at bind time, so changing it affects rows only as they are next bound.
     */
    private boolean swipeItemMenuEnabled;
    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;
    private OnItemSwipeChangeListener onItemSwipeChangeListener;
    /**
     * The row whose menu is open, or null; kept up to date by the state change callback set in
     * bindMenus.
     */
    private SwipeMenuLayout openLayout;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.swipeItemMenuEnabled = enabled;
    }

    public boolean isSwipeItemMenuEnabled() {
        return swipeItemMenuEnabled;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.onItemMenuClickListener = listener;
    }

    public void setOnItemSwipeChangeListener(OnItemSwipeChangeListener listener) {
        this.onItemSwipeChangeListener = listener;
    }

    /**
     * Closes the row whose menu is open, if any.
     */
    public void smoothCloseMenu() {
        if (openLayout != null) {
            openLayout.smoothCloseMenu();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null is passed through so the list can be cleared; getAdapter then returns the Wrapper,
        // not the adapter given here.
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class Wrapper extends Adapter<Wrapper.Holder> {
        private final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            // Set before the wrapper is attached, while it has no observers, which is when
            // RecyclerView allows this call.
            setHasStableIds(inner.hasStableIds());
            // Forwards the inner adapter's change notices so the wrapper's positions stay the same
            // as the inner ones.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Repeats the move once per item; for an itemCount of 1 this is a single
                    // notifyItemMoved from fromPosition to toPosition.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        class Holder extends ViewHolder {
            final XRecyclerViewItemBinding binding;
            final ViewHolder innerHolder;

            Holder(XRecyclerViewItemBinding binding, ViewHolder innerHolder) {
                super(binding.getRoot());
                this.binding = binding;
                this.innerHolder = innerHolder;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            XRecyclerViewItemBinding binding = XRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The inner holder is created with swipe_content as its parent so its layout
            // parameters fit there, then added to it.
            ViewHolder innerHolder = inner.onCreateViewHolder(binding.swipeContent, viewType);
            binding.swipeContent.addView(innerHolder.itemView);
            return new Holder(binding, innerHolder);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            inner.onBindViewHolder(holder.innerHolder, position);
            bindMenus(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
            inner.onBindViewHolder(holder.innerHolder, position, payloads);
            bindMenus(holder, position);
        }

        private void bindMenus(Holder holder, int position) {
            // The root of the item binding must be a SwipeMenuLayout, or this cast fails.
            SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
            // A recycled row may still be open from its last position, so it is closed before
            // rebinding. Through the callback from its last bind, this also clears openLayout if
            // openLayout was this row.
            layout.smoothCloseMenu();
            SwipeMenu left = new SwipeMenu(SwipeMenu.LEFT_DIRECTION);
            SwipeMenu right = new SwipeMenu(SwipeMenu.RIGHT_DIRECTION);
            // When swiping is disabled or there is no creator, both menus stay empty and their
            // widths are 0, so a swipe can't move the row.
            if (swipeItemMenuEnabled && swipeMenuCreator != null) {
                swipeMenuCreator.onCreateMenu(left, right, position);
            }
            holder.binding.swipeLeft.createMenu(left, index -> menuClick(holder, layout, SwipeMenu.LEFT_DIRECTION, index));
            holder.binding.swipeRight.createMenu(right, index -> menuClick(holder, layout, SwipeMenu.RIGHT_DIRECTION, index));
            layout.setOnSwipeStateChange((swipeLayout, open) -> {
                if (open) {
                    // Closing the old row calls this callback for that row, which sets openLayout
                    // to null, before openLayout is set to the new row.
                    if (openLayout != null && openLayout != swipeLayout) {
                        openLayout.smoothCloseMenu();
                    }
                    openLayout = swipeLayout;
                } else if (openLayout == swipeLayout) {
                    openLayout = null;
                }
                // The row may already be removed from the adapter when it opens or closes; then no
                // swipe change is reported.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemSwipeChangeListener != null && adapterPosition != NO_POSITION) {
                    onItemSwipeChangeListener.onItemSwipeChange(swipeLayout, adapterPosition, open ? SwipeState.OPEN : SwipeState.CLOSE);
                }
            });
        }

        private void menuClick(Holder holder, SwipeMenuLayout layout, int direction, int index) {
            // Same check as for swipe changes; the bridge carries the menu side and the item's
            // index for the listener.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemMenuClickListener != null && adapterPosition != NO_POSITION) {
                onItemMenuClickListener.onItemClick(new SwipeMenuBridge(layout, direction, index), adapterPosition);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }
    }
}
