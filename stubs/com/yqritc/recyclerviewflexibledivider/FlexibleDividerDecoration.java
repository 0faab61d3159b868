// Stand-in for recyclerview-flexibledivider (com.yqritc:recyclerview-flexibledivider), which no
// registry here serves: a RecyclerView item decoration that leaves a gap of the given size and
// colour between items.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A divider after every item but the last, drawn in the gap it leaves. */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final int mSize;
    protected final Paint mPaint = new Paint();

    FlexibleDividerDecoration(Builder<?> builder) {
        mSize = builder.mSize;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Sets the gap after a child into outRect (right or bottom). */
    abstract void setGap(Rect outRect);

    /** The divider rectangle after the given child. */
    abstract Rect dividerBounds(RecyclerView parent, View child);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < state.getItemCount() - 1) {
            setGap(outRect);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSize <= 0 || mPaint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            c.drawRect(dividerBounds(parent, child), mPaint);
        }
    }

    public abstract static class Builder<T extends Builder<T>> {
        private final Context mContext;
        private int mSize;
        private int mColor;

        Builder(Context context) {
            mContext = context;
        }

        abstract T self();

        public T sizeResId(int sizeId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeId);
            return self();
        }

        public T colorResId(int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return self();
        }
    }
}
