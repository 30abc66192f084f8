/*
 * Shows a grid of colors from resource arrays and is started for a result with request code 100.
 * onCreate loads the palette names and colors before setting the layout, then gives the GridView a
 * ColorAdapter with columnCount columns. ColorAdapter inflates a new cell for each position and
 * sizes its icon and mask as squares from the screen width. It gives the first and last entries
 * their own look and tints the ones in between. Touches on a cell go to ColorTouchListener along
 * with that cell's position.
 */
package com.torbevo.max.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.utils.ScreenUtils;

public class SelectColorActivity extends BaseToolbarActivity {
    public static final int REQUEST_CODE_COLOR = 100;
    public static final String EXTRA_COLOR = "color";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectColorActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_COLOR);
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arrays must be loaded before the adapter is attached. getCount uses the name count,
        // so palette_colors is indexed at every middle position.
        paletteNames = getResources().getStringArray(R.array.palette_names);
        paletteColors = getResources().getIntArray(R.array.palette_colors);
        setContentView(R.layout.activity_sel_color);
        GridView gridView = (GridView) findViewById(R.id.gv_palette);
        if (gridView != null) {
            gridView.setAdapter(new ColorAdapter());
            gridView.setNumColumns(columnCount);
        }

    }


    String[] paletteNames;
    int[] paletteColors;
    /**
     * Used both for the grid's column count and for the cell width calculation, which keeps the
     * two in step.
     */
    int columnCount = 4;

    class ColorAdapter extends BaseAdapter {
        final SelectColorActivity activity = SelectColorActivity.this;

        @Override
        public int getCount() {
            // The number of cells equals the number of palette names.
            return paletteNames.length;
        }

        @Override
        public Object getItem(int position) {
            // Cells expose no item object and every id is 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call instead of reusing convertView, which is what the
            // ViewHolder lint suppression covers.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gv_item_palette, parent, false);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_color);
            TextView colorSchemeView = (TextView) convertView.findViewById(R.id.tv_color_scheme);
            View maskView = convertView.findViewById(R.id.v_mask);
            // Square cell size: available grid width split across the columns
            int width = (ScreenUtils.getScreenWidth() - parent.getPaddingLeft() -
                    parent.getPaddingRight()) / columnCount -
                    convertView.getPaddingLeft() - convertView.getPaddingRight();
            // Integer pixel math. For example, a screen 1080 px wide with no grid padding and 4
            // columns, and a cell padding of 10 px on each side, gives 1080 / 4 − 20 = 250 px for
            // both the width and the height.
            iconView.getLayoutParams().width = width;
            iconView.getLayoutParams().height = width;
            maskView.getLayoutParams().width = width;
            maskView.getLayoutParams().height = width;
            // Position 0 keeps the layout's own image and only sets its name. The last position
            // shows the camera_color_other drawable, and every other position tints the icon with
            // its palette color.
            if (position == 0) {
                colorSchemeView.setText(paletteNames[0]);
            } else if (position == getCount() - 1) {
                iconView.setImageResource(R.drawable.camera_color_other);
                colorSchemeView.setText(paletteNames[position]);
            } else {
                // mutate() gives this cell its own drawable state, so the color filter does not
                // carry over to other cells sharing the same drawable. SRC_ATOP tints only where
                // the image is drawn.
                iconView.getDrawable().mutate().setColorFilter(paletteColors[position],
                        PorterDuff.Mode.SRC_ATOP);
                colorSchemeView.setText(paletteNames[position]);
            }
            // Each cell gets its own listener built from this adapter and its position.
            convertView.setOnTouchListener(new ColorTouchListener(this, position));
            return convertView;
        }

    }


}
