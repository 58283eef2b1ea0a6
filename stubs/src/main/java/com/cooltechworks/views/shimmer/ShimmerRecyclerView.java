/*
 * Stand-in for the cooltechworks ShimmerRecyclerView library (com.cooltechworks.views.shimmer),
 * written for this build because that library is not served. It keeps only what this app calls:
 * showShimmerAdapter() and hideShimmerAdapter(). The placeholder rows are plain grey blocks, not
 * animated.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can show grey placeholder rows while its content loads.
 */
public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_COUNT = 10;
    private static final int PLACEHOLDER_HEIGHT_DP = 96;
    private static final int PLACEHOLDER_MARGIN_DP = 8;
    private static final int PLACEHOLDER_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final ShimmerAdapter mShimmerAdapter = new ShimmerAdapter();
    private Adapter<?> mActualAdapter;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the content with the placeholder rows. Without a layout manager yet, a vertical
     * list one is set so the rows show.
     */
    public void showShimmerAdapter() {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(mShimmerAdapter);
    }

    /**
     * Puts back the adapter last given to setAdapter (none if it was never called).
     */
    public void hideShimmerAdapter() {
        super.setAdapter(mActualAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mActualAdapter = adapter;
        super.setAdapter(adapter);
    }

    private static class PlaceholderHolder extends ViewHolder {
        PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    private class ShimmerAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            row.setBackgroundColor(PLACEHOLDER_COLOR);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(PLACEHOLDER_HEIGHT_DP * density));
            int margin = Math.round(PLACEHOLDER_MARGIN_DP * density);
            params.setMargins(margin, margin, margin, 0);
            row.setLayoutParams(params);
            return new PlaceholderHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Every placeholder row looks the same, so there is nothing to bind.
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
