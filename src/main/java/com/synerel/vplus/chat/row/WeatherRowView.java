/*
 * Shows a weather template message. The JSON content is parsed into a template whose key/value
 * params give city, air quality, UV, weather code and temperature range, and whose creation time
 * gives the date. Tapping the content opens the template's URL in WebViewActivity when one is set,
 * and the divider and arrow hinting at it show only then. The parsed template stays in a field so
 * the click handler reads the data of the message currently bound.
 */
package com.synerel.vplus.chat.row;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.support.WeatherIcons;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.TemplateContent;
import com.synerel.vplus.chat.model.TemplateParam;
import com.synerel.vplus.common.JsonUtils;
import com.synerel.vplus.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WeatherRowView extends ChatRowView {
    private TextView cityText;
    private TextView dateText;
    private TextView aqiText;
    private TextView uvText;
    private TextView temperatureText;
    private View detailDivider;
    private View detailArrow;

    /**
     * Set on every bind; null when the content failed to parse, which makes openDetail do nothing.
     */
    private TemplateContent weather;

    public WeatherRowView(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(R.layout.row_msg_weather, this);
    }

    @Override
    protected void findViews() {
        cityText = (TextView) findViewById(R.id.weather_city);
        dateText = (TextView) findViewById(R.id.weather_date);
        aqiText = (TextView) findViewById(R.id.weather_aqi);
        uvText = (TextView) findViewById(R.id.weather_uv);
        temperatureText = (TextView) findViewById(R.id.weather_temperature);
        detailDivider = findViewById(R.id.weather_detail_divider);
        detailArrow = findViewById(R.id.weather_detail_arrow);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void bindContent() {
        weather = JsonUtils.fromJson(message.content, TemplateContent.class);
        // On bad content it logs and returns before touching any view or setting the click
        // listener.
        if (weather == null) {
            Log.e("ChatRow", "模板消息格式异常, 加载失败");
            return;
        }

        Map<String, String> attrMap = buildAttributeMap(weather);
        cityText.setText(attrMap.get("city"));
        // createTime is read as epoch milliseconds and shown as month and day in the M月d日 pattern,
        // in the device's default time zone.
        dateText.setText(new SimpleDateFormat("M月d日").format(new Date(weather.createTime)));
        aqiText.setText(attrMap.get("aq"));
        uvText.setText(attrMap.get("uv"));

        Drawable icon = WeatherIcons.getWeatherIcon(getContext(), attrMap.get("code"));
        // setCompoundDrawables draws nothing without bounds, so the icon is given its minimum size
        // first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        temperatureText.setCompoundDrawables(icon, null, null, null);
        temperatureText.setText(formatTemperatureRange(attrMap.get("minTemperature"), attrMap.get("maxTemperature")));

        // Divider and arrow only hint that a page exists; the click listener is set either way and
        // openDetail checks the URL again.
        if (TextUtils.isEmpty(weather.url)) {
            detailDivider.setVisibility(GONE);
            detailArrow.setVisibility(GONE);
        } else {
            detailDivider.setVisibility(VISIBLE);
            detailArrow.setVisibility(VISIBLE);
        }

        contentView.setOnClickListener(new WeatherRowClickListener(this));
    }

    private String formatTemperatureRange(String strMin, String strMax) {
        // Values are shown as sent, so "3.5" stays; a missing one takes the other, and none gives
        // "". "3","3" gives "3℃"; "-2","5" gives "-2 - 5℃".
        String min = strMin == null ? strMax : strMin;
        String max = strMax == null ? strMin : strMax;

        if (max == null) {
            return "";
        }
        // Once max is non-null, min is too, because each falls back to the other.
        if (min.equals(max)) {
            return max + "℃";
        }

        return min + " - " + max + "℃";
    }

    private static Map<String, String> buildAttributeMap(TemplateContent template) {
        // A later param with a repeated key overwrites the earlier one; a null template or param
        // list gives an empty map, so every lookup above then returns null.
        Map<String, String> result = new HashMap<>();
        if (template != null && template.params != null) {
            for (TemplateParam attr : template.params) {
                result.put(attr.key, attr.value);
            }
        }
        return result;
    }

    final void openDetail() {
        if (weather != null && !TextUtils.isEmpty(weather.url)) {
            WebViewActivity.createBuilder(getContext()).setUrl(weather.url).launch();
        }
    }
}
