/*
 * Serves a list view of pages that each show two article titles. Articles are paired in list
 * order, so page n holds articles 2n and 2n+1.
 */
package com.torbevo.max.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ArticleEntity;

import java.util.List;

public class TacticAdapter extends BaseAdapter {

    private List<ArticleEntity> articles;

    public void setArticles(List<ArticleEntity> articles) {
        this.articles = articles;
    }

    /**
     * Integer division drops an odd last article: 5 articles give 2 pages, and the fifth is never
     * shown.
     */
    @Override
    public int getCount() {
        // 2 row per page
        return articles != null ? articles.size() / 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the page's two articles as a subList view backed by the list.
        return articles.subList(position * 2, position * 2 + 2);
    }

    @Override
    public long getItemId(int position) {
        // A page's id is the id of its first article.
        return getArticle(position, 0).getArticleId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TacticHolder holder = null;

        // New rows store their holder in the view tag so recycled rows can reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flipper_item_tactic, parent, false);
            holder = new TacticHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TacticHolder) convertView.getTag();
        }

        holder.tacticOneText.setText(getArticle(position, 0).getTitle());
        holder.tacticTwoText.setText(getArticle(position, 1).getTitle());

        return convertView;
    }

    public ArticleEntity getArticle(int row, int column) {
        // For example, row 2, column 1 reads index 5.
        return articles.get(row * 2 + column);
    }

    private class TacticHolder {
        private View itemView;

        private TextView tacticOneText;
        private TextView tacticTwoText;

        public TacticHolder(View itemView) {
            this.itemView = itemView;
            tacticOneText = (TextView) itemView.findViewById(R.id.tv_tactic_1);
            tacticTwoText = (TextView) itemView.findViewById(R.id.tv_tactic_2);
        }
    }
}
