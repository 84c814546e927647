/*
 * Shows a location message as a static map image with an address label. For the member's own
 * messages, it also shows the send progress and resend icon from the message status.
 */
package com.synerel.vplus.chat.row;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.LocationContent;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.map.MapUtils;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.common.JsonUtils;

/**
 * 位置的聊天
 */
public class LocationRow extends ChatRowView {

    private ImageView mapImage;
    private TextView addressText;
    /**
     * Parsed from message.content on each bind, replacing the value from any earlier bind.
     */
    private LocationContent location;

    public LocationRow(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.isFromMember() ? R.layout.chat_message_send_location : R.layout.chat_message_received_location, this);
    }

    @Override
    protected void findViews() {
        addressText = (TextView) findViewById(R.id.address);
        mapImage = (ImageView) findViewById(R.id.map_image);
    }

    @Override
    protected void bindContent() {

        location = JsonUtils.fromJson(message.content, LocationContent.class);
        // Without parsed content, the address and map are left as the layout or an earlier bind
        // set them.
        if (location != null) {
            // A missing label shows as empty text.
            addressText.setText(location.label == null ? "" : location.label);

            int imgWidth = 240;
            int imgHeight = 140;
            // The map is requested at 240 by 140 with longitude passed before latitude, and the
            // result is loaded into mapImage asynchronously by ImageLoader.
            String url = MapUtils.staticMapUrl(location.longitude.floatValue(), location.latitude.floatValue(), imgWidth, imgHeight, 17, 2);
            ImageLoader.displayImage(mapImage.getContext(), mapImage, url);
        }

        // Only the member's own messages register for status events and show send state.
        if (message.isFromMember()) {
            registerEventBus();
            MessageStatus status = message.status;
            // Statuses outside these four cases match no branch and leave the progress and resend
            // icon as they were.
            switch (status) {
                case SENDING:
                    showProgress();
                    hideResendIcon();
                    break;
                case SENT:
                    hideProgress();
                    hideResendIcon();
                    break;
                case SEND_FAIL:
                    hideProgress();
                    showResendIcon();
                    break;
                case CREATE:
                    hideProgress();
                    showResendIcon();
                    break;
            }
        }
    }

}
