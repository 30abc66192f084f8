/*
 * Lists system messages in a RecyclerView. Each appears as a post from the app with a relative
 * time, its title, a clickable "view detail" link and an optional picture. A null or empty list
 * yields a single no-data row, and when hasMore is set a loading footer follows the messages. The
 * context is taken from the parent in onCreateViewHolder and then read by the bind methods, the
 * row click, AvatarClickListener and ViewDetailSpan, so binding depends on a holder having been
 * created first. Tapping the row or the link opens the message's web page.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.SysMessageEntity;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.widget.BaselineImageSpan;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysMessageAdapter extends RecyclerView.Adapter {
    public final static int TYPE_NO_DATA = 0;
    public final static int TYPE_MESSAGE = 1;
    public final static int TYPE_FOOTER = 2;
    public final static int TYPE_EXTRA = 3;
    /**
     * Pixel sizes computed once when the class loads; the first two set the message picture's
     * width.
     */
    public final static int MESSAGE_INDENT = ScreenUtils.dpToPx(56.0F);
    public final static int SIDE_PADDING = ScreenUtils.dpToPx(15.0F);
    public final static int SPAN_ICON_MARGIN = ScreenUtils.dpToPx(8.0F);

    /**
     * Package-visible so AvatarClickListener and ViewDetailSpan can start screens with it;
     * replaced by the parent's context each time a holder is created.
     */
    Context context;
    private List<SysMessageEntity> messages = new ArrayList<>();
    /**
     * When true, an extra footer row follows the messages and shows progress.
     */
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<SysMessageEntity> getMessages() {
        return messages;
    }

    /**
     * Stored as given, with no copy and no notify, so callers refresh the list themselves.
     */
    public void setMessages(List<SysMessageEntity> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        context = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_NO_DATA:
                view = LayoutInflater.from(context).inflate(R.layout.rv_item_no_data, parent, false);
                viewHolder = new NoDataHolder(view);
                break;
            case TYPE_MESSAGE:
                view = LayoutInflater.from(context).inflate(R.layout.rv_item_msg_sys_message_list, parent, false);
                viewHolder = new MessageHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.rv_item_footer, parent, false);
                viewHolder = new FooterHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NO_DATA:
                bindNoData((NoDataHolder) holder);
                break;
            case TYPE_MESSAGE:
                bindMessage((MessageHolder) holder, position);
                break;
            case TYPE_FOOTER:
                bindFooter((FooterHolder) holder);
                break;
        }
    }

    private void bindMessage(MessageHolder holder, int position) {
        // Also guards the no-data state, where position 0 has no message.
        if (messages == null || messages.size() == 0) {
            return;
        }

        final SysMessageEntity message = messages.get(position);

        // Every message shows the same fixed avatar, badge and the app's name as sender.
        holder.avatar.setImageResource(R.drawable.message_head_v);
        holder.avatar.setOnClickListener(new AvatarClickListener(this));
        holder.vipIcon.setVisibility(View.VISIBLE);
        holder.nicknameText.setText(context.getString(R.string.app_name));

        // Parses the stored publish string and renders it with PrettyTime relative to now, for
        // example "3 minutes ago".
        Date pubTime = TimeUtils.parseStringToDate(message.getPubTime());
        PrettyTime prettyTime = new PrettyTime();
        holder.pubTimeText.setText(prettyTime.format(pubTime));

        // Two spaces separate the title from the link text appended after it.
        String title = message.getTitle() + "  ";
        holder.messageText.setText(title);

        SpannableString sb = new SpannableString(
                context.getString(R.string.action_sys_message_view_detail));
        // Offsets 0 to 8 require the localized "view detail" string to be at least eight
        // characters long. The text is sized at 12 dip and made clickable over that range.
        sb.setSpan(new AbsoluteSizeSpan(12, true),
                0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ViewDetailSpan(this, context,
                        R.color.max_c8_dark_red, false, message),
                0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // arrow icon on the last character of the "view detail" text
        sb.setSpan(new BaselineImageSpan(context, R.drawable.home_arrow_1, SPAN_ICON_MARGIN),
                7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.messageText.append(sb);
        // Without LinkMovementMethod the clickable span would not receive taps.
        holder.messageText.setMovementMethod(new LinkMovementMethod());

        // TextUtils.isEmpty also treats a null URL as empty, which hides the picture.
        if (TextUtils.isEmpty(message.getPicUrl())) {
            holder.messageImage.setVisibility(View.GONE);
        } else {
            holder.messageImage.setVisibility(View.VISIBLE);
            // The same drawable shows while loading and on failure; fit with centerCrop fills the
            // view sized in the holder.
            Picasso.with(context).load(ImageUrlUtils.getSizedImageUrl(message.getPicUrl(), 1))
                    .placeholder(R.drawable.message_not_loaded)
                    .error(R.drawable.message_not_loaded)
                    .fit().centerCrop()
                    .into(holder.messageImage);
        }
    }

    private void bindNoData(NoDataHolder holder) {
        holder.tipText.setText(context.getString(R.string.label_no_sys_message));
    }

    /**
     * Both the spinner and the text follow hasMore.
     */
    private void bindFooter(FooterHolder holder) {
        if (hasMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.contentText.setText(context.getString(R.string.dialog_loading_more));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.contentText.setText(context.getString(R.string.text_no_more_data));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields one no-data row. For example, 20 messages with hasMore give 21
        // rows.
        if (messages == null || messages.size() == 0) {
            return 1;
        }
        return hasMore ? messages.size() + 1 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (messages == null || messages.size() == 0) {
            return TYPE_NO_DATA;
        }
        // Only the last row can be the footer, and only when hasMore is set; in the example above,
        // position 20.
        return hasMore && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_MESSAGE;
    }

    private class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView avatar;
        ImageView vipIcon;
        TextView nicknameText;
        TextView pubTimeText;
        TextView messageText;
        ImageView messageImage;

        public MessageHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            pubTimeText = (TextView) itemView.findViewById(R.id.tv_pub_time);
            messageText = (TextView) itemView.findViewById(R.id.tv_message_text);
            messageImage = (ImageView) itemView.findViewById(R.id.iv_message_image);

            ViewGroup.LayoutParams layoutParams = messageImage.getLayoutParams();
            // The picture fills the width left after the indent and side padding and is a third as
            // tall. For example, 1080 minus 168 minus 45 gives 867 by 289.
            final int width = ScreenUtils.getScreenWidth() - MESSAGE_INDENT - SIDE_PADDING;
            final int height = width / 3;
            layoutParams.width = width;
            layoutParams.height = height;

            // The row handles the whole item's taps; the avatar and the link set listeners of
            // their own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int index = getAdapterPosition();
            // Message rows start at position 0, so the adapter position is used directly as the
            // list index.
            if (index != RecyclerView.NO_POSITION) {
                InternalWebPageActivity.launchWithUrl(context,
                        messages.get(index).getTitle(), messages.get(index).getUrl());
            }
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        View container;
        View progressBar;
        TextView contentText;

        public FooterHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container_footer);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    private class NoDataHolder extends RecyclerView.ViewHolder {
        TextView tipText;

        public NoDataHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.tv_no_data_tip);
        }
    }

    /**
     * Alias of getMessages that returns the same list object.
     */
    public List<SysMessageEntity> getSysMessages() {
        return getMessages();
    }

    /**
     * Alias of setMessages; it likewise does not notify.
     */
    public void setSysMessages(List<SysMessageEntity> messages) {
        setMessages(messages);
    }

    public boolean hasMore() {
        return hasMore;
    }
}
