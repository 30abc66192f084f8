/*
 * Shows an expandable two-level category list in one RecyclerView: each parent row is followed by
 * its sub category rows only while that parent is selected. flatPositions maps each parent index
 * to its adapter position, and itemCount holds the flattened length. Both must be recomputed after
 * any change to selection, which setCategories, selectById and ParentClickListener do. Binding and
 * the click listeners turn an adapter position back into a parent index, group index and child
 * index through findParentIndex, findGroupIndex and getChildIndex. Clicks go to
 * OnCategorySelectListener.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.CategoryEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    private Context context;
    List<CategoryEntity> categories;
    OnCategorySelectListener listener;
    int itemCount;
    // Adapter position of each parent category row
    private Integer [] flatPositions;

    public CategoryAdapter(OnCategorySelectListener listener){
        categories = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * The list must not be null. Positions are rebuilt only when there is at least one category,
     * since rebuildPositions writes slot 0 of an array sized to the list. The view is not notified
     * here.
     */
    public void setCategories(List<CategoryEntity> categories){
        this.categories = categories;
        flatPositions = new Integer[categories.size()];
        updateItemCount();
        if(itemCount > 0){
            rebuildPositions();
        }
    }

    private void updateItemCount(){
        // Counts one row per parent plus every sub category of each selected parent. For example,
        // three parents where only the first is selected and holds two subs give 5.
        itemCount = categories == null? 0 : categories.size();
        if(categories != null){
            for(CategoryEntity entity : categories){
                if(entity.isSelected()){
                    itemCount += entity.getSubCategory().size();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if(viewType == TYPE_PARENT){
            View view = LayoutInflater.from(context).inflate(R.layout.rv_item_cloth_cate_parent, parent, false);
            holder = new ParentCategoryViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.rv_item_cloth_sub_cate, parent, false);
            holder = new SubCategoryViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_PARENT){
            ParentCategoryViewHolder parentHolder = (ParentCategoryViewHolder) holder;
            // A parent row sits exactly at a flatPositions entry, so the lookup returns its parent
            // index.
            int parentPosition = findParentIndex(position);
            parentHolder.nameView.setText(categories.get(parentPosition).getName());
            Picasso.with(context).load(categories.get(parentPosition).getImageUrl())
                    .fit().centerInside().into(parentHolder.iconView);
            // The title's selected state marks the parent as expanded.
            parentHolder.nameView.setSelected(categories.get(parentPosition).isSelected());
        }else{
            SubCategoryViewHolder subHolder = (SubCategoryViewHolder) holder;
            // A sub row lies between two parent positions. Its group is the parent above it, and
            // the child index counts from the row just after that parent.
            int parentPosition = findGroupIndex(position);
            CategoryEntity entity = categories.get(parentPosition)
                    .getSubCategory()
                    .get(getChildIndex(position, parentPosition));
            subHolder.nameView.setText(entity.getName());
            subHolder.nameView.setSelected(entity.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Example: with flatPositions [0, 3, 4], position 2 in group 0 gives 2 - 0 - 1 = 1, the second
     * sub category.
     */
    final int getChildIndex(int position, int parentIndex) {
        return (position - flatPositions[parentIndex]) - 1;
    }

    /**
     * Each parent starts after the previous parent row plus, if that parent is selected, its sub
     * rows. For example, three parents where the first is selected with two subs give [0, 3, 4].
     * flatPositions must already have one slot per category and at least one slot.
     */
    final void rebuildPositions(){
        flatPositions[0] = 0;
        for(int i=1; i<categories.size(); i++){
            CategoryEntity entity = categories.get(i - 1);
            flatPositions[i] = flatPositions[i - 1] + (entity.isSelected() ? entity.getSubCategory().size() + 1 : 1);
        }
    }

    /**
     * Only exact parent positions match and any other position gives -1. Position 0 is always the
     * first parent.
     */
    final int findParentIndex(int position){
        if(position == 0){
            return 0;
        }
        for(int i=1; i<flatPositions.length; i++){
            if(flatPositions[i] == position){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the parent whose position is below the given one and whose next parent is above it;
     * for example, position 2 with [0, 3, 4] gives 0. Positions past the last parent fall through
     * to the last index.
     */
    final int findGroupIndex(int position){
        for(int i=0; i<flatPositions.length - 1; i++){
            if(position > flatPositions[i] && position < flatPositions[i + 1]){
                return i;
            }
        }
        return flatPositions.length - 1;
    }

    /**
     * Marks the first sub category with the given id, and its parent, as selected, leaving every
     * other selection unchanged. The label ends both loops at the first match. Positions and the
     * count are then recomputed, but the caller must refresh the view.
     */
    public void selectById(long dcId){
        entity_for:
        for(CategoryEntity entity : categories){
            for(CategoryEntity subCategory : entity.getSubCategory()){
                if(dcId == subCategory.getDcId()){
                    subCategory.setSelected(true);
                    entity.setSelected(true);
                    break entity_for;
                }
            }
        }
        if(flatPositions != null && flatPositions.length > 0){
            rebuildPositions();
        }
        updateItemCount();
    }

    /**
     * Gives the adapter position of the first selected parent, or 0 when none is selected.
     */
    public int getSelectedPosition() {
        int index = 0;
        for(int i=0; i<categories.size(); i++){
            if(categories.get(i).isSelected()){
                index = flatPositions[i];
                break;
            }
        }
        return index;
    }

    public interface OnCategorySelectListener{
        void onSubCategoryClick(CategoryEntity cateEntity, String genderKey);
        void onParentToggled(int position, boolean selected);
    }

    class ParentCategoryViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        private ImageView iconView;

        public ParentCategoryViewHolder(View view){
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_gen_category_title);
            iconView = (ImageView) view.findViewById(R.id.iv_category_icon);
            // The listener is attached once per holder and reads the holder's current adapter
            // position on each click.
            nameView.setOnClickListener(new ParentClickListener(this, CategoryAdapter.this));
        }
    }

    class SubCategoryViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;

        public SubCategoryViewHolder(View view){
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_sub_cate);
            nameView.setOnClickListener(new SubCategoryClickListener(this, CategoryAdapter.this));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // List.contains compares with equals, so an int position matches an Integer entry by
        // value.
        return Arrays.asList(flatPositions).contains(position) ? TYPE_PARENT : TYPE_CHILD;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
