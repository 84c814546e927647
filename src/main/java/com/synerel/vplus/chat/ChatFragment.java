/*
 * Hosts the chat screen. onActivityCreated binds the title bar, message list, input menu and voice
 * recorder, wires their listeners, and replays launch arguments. Images from the camera or gallery
 * come back through onActivityResult, are shrunk, saved with a thumbnail and sent through
 * ChatMessageSender; locations and resends are sent the same way. While started, the fragment is
 * registered on EventBus for list refresh, input-menu hide and show-chat events. messageListReady
 * keeps a refresh from touching the list before setupMessageList has run.
 */
package com.synerel.vplus.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.widget.ChatInputMenu;
import com.synerel.vplus.chat.widget.ChatMessageList;
import com.synerel.vplus.chat.widget.ChatTitleBar;
import com.synerel.vplus.chat.widget.ChatVoiceRecorderView;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.event.HideInputMenuEvent;
import com.synerel.vplus.chat.event.ShowChatEvent;
import com.synerel.vplus.chat.event.RefreshChatMsgListEvent;
import com.synerel.vplus.chat.utils.ChatImageUtils;
import com.synerel.vplus.chat.utils.FileUtils;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.commonui.ToastHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends Fragment {

    private ChatTitleBar titleBar;
    private ChatMessageList messageList;
    /**
     * Set at the end of setupMessageList; a sticky refresh event that arrives earlier is consumed
     * without refreshing.
     */
    private boolean messageListReady;

    ChatInputMenu inputMenu;
    ChatVoiceRecorderView voiceRecorderView;
    /**
     * Created by openCamera and read back in onActivityResult for request code 2; null until the
     * camera has been opened.
     */
    private File cameraImageFile; //拍照的图片保存到文件

    /**
     * Resolves a gallery URI to a file path through the MediaStore DATA column. When the query
     * returns no cursor, the URI path is treated as a file; an empty cursor, or one without the
     * column, gives no path.
     */
    private void handleGalleryResult(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(projection[0]);
            String filePath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
            cursor.close();
            // A literal "null" string is rejected the same way as a missing path.
            if (filePath == null || filePath.equals("null")) {
                Toast.makeText(getActivity(), R.string.empty_image_path, Toast.LENGTH_SHORT).show();
                return;
            }
            sendImageFile(filePath);
        } else { // maybe from file
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast.makeText(getActivity(), R.string.empty_image_path, Toast.LENGTH_SHORT).show();
                return;
            }
            sendImageFile(file.getAbsolutePath());
        }
    }

    /**
     * Views are looked up first; setupMenus adds its items before inputMenu.initMenus is called.
     */
    private void initViews(View view) {
        titleBar = (ChatTitleBar) view.findViewById(R.id.chat_title_bar);
        titleBar.startLoading();
        voiceRecorderView = (ChatVoiceRecorderView) view.findViewById(R.id.voice_recorder);
        messageList = (ChatMessageList) view.findViewById(R.id.message_list);
        inputMenu = (ChatInputMenu) view.findViewById(R.id.input_menu);
        setupMenus();
        inputMenu.initMenus();
        inputMenu.setChatInputMenuListener(new InputMenuListener(this));
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Resets the message to CREATE with zero progress before handing it back to ChatMessageSender,
     * then redraws the list so the reset state shows.
     */
    void resendMessage(ChatMessage message) {
        message.status = MessageStatus.CREATE;
        message.progress = 0;
        ChatMessageSender.resendMessage(message);
        messageList.refresh();
    }

    /**
     * Scales the image to fit 1280x1280, saves it at quality 70 under the path from
     * originalFilePath, derives a thumbnail saved at the same quality, then sends both paths. Each
     * bitmap is recycled in a finally block once the next step is done with it, so it is freed
     * even if that step throws.
     */
    private void sendImageFile(String imagePath) {
        String fileName = ChatImageUtils.originalFilePath(imagePath);
        Bitmap bitmap = ChatImageUtils.loadBitmap(imagePath);
        Bitmap limitBitmap = null;
        try {
            limitBitmap = ChatImageUtils.limitSize(bitmap, 1280, 1280);
        } finally {
            // The source is kept when limitSize returns the same object, because that object is
            // still needed for the save below.
            if (bitmap != null && limitBitmap != bitmap) {
                bitmap.recycle();
            }
        }
        Bitmap thumbBitmap = null;
        try {
            ChatImageUtils.saveBitmap(limitBitmap, fileName, 70);
            thumbBitmap = ChatImageUtils.scaleToThumbnail(getActivity(), limitBitmap);
        } finally {
            // Same rule for the thumbnail step: limitBitmap survives only if it is itself the
            // thumbnail.
            if (limitBitmap != null && thumbBitmap != limitBitmap) {
                limitBitmap.recycle();
            }
        }
        String thumbName;
        try {
            thumbName = ChatImageUtils.thumbnailFilePath(fileName);
            ChatImageUtils.saveBitmap(thumbBitmap, thumbName, 70);
        } finally {
            // Only the thumbnail's saved path is sent, so the bitmap is freed after saving.
            if (thumbBitmap != null) {
                thumbBitmap.recycle();
            }
        }
        ChatMessageSender.sendImageMessage(fileName, thumbName);
    }

    private void setupTitleBar() {
        // Back finishes the activity and the user-center button opens UserCenterActivity; the
        // message list is then built.
        titleBar.setBackButtonClickListener(new BackButtonListener(this));
        titleBar.setUserCenterButtonClickListener(new UserCenterClickListener(this));
        titleBar.startLoading();
        setupMessageList();
    }

    /**
     * The attach menu gets camera, gallery and location entries. Each more-menu item pairs a label
     * and icon with a preset text.
     */
    private void setupMenus() {
        inputMenu.getAttachMenu().addItem("拍照", R.drawable.ic_chat_camera, new CameraClickListener(this));
        inputMenu.getAttachMenu().addItem("图片", R.drawable.ic_chat_gallery, new GalleryClickListener(this));
        inputMenu.getAttachMenu().addItem("位置", R.drawable.ic_chat_map, new MapButtonClickListener(this));

        inputMenu.getMoreMenu().addMoreItem("提醒", R.drawable.ic_chat_menu_remind, "帮我设个提醒");
        inputMenu.getMoreMenu().addMoreItem("包月鲜花", R.drawable.ic_chat_menu_flower, "我要预订包月鲜花");
        inputMenu.getMoreMenu().addMoreItem("订餐厅", R.drawable.ic_chat_menu_canteen, "帮我预订餐厅");
        inputMenu.getMoreMenu().addMoreItem("咖啡", R.drawable.ic_chat_menu_coffee, "帮我订个咖啡");
        inputMenu.getMoreMenu().addMoreItem("代表白", R.drawable.ic_chat_menu_love, "帮我表白");
        inputMenu.getMoreMenu().addMoreItem("打车", R.drawable.ic_chat_menu_car, "我要打车");
        inputMenu.getMoreMenu().addMoreItem("机票", R.drawable.ic_chat_menu_plane, "帮我订机票");
        inputMenu.getMoreMenu().addMoreItem("电影票", R.drawable.ic_chat_menu_movie, "帮我订电影票");
    }

    /**
     * The ready flag is set last, after the adapter exists and the list has scrolled, so the
     * sticky refresh handler only refreshes a list that has an adapter.
     */
    private void setupMessageList() {
        messageList.setupAdapter();
        setupItemClick();
        messageList.getListView().setOnTouchListener(new ChatTouchListener(this));
        messageList.refreshAndScrollToBottom();
        messageListReady = true;
    }

    private void setupItemClick() {
        messageList.setItemClickListener(new MessageResendListener(this));
    }

    /**
     * Shows a toast when no SD card is available. Otherwise it creates the output file's parent
     * directory, keeps the file in cameraImageFile, and asks the capture app to write there; the
     * result arrives with request code 2.
     */
    final void openCamera() {
        if (!ClipboardUtil.isSdCardAvailable()) {
            Toast.makeText(getActivity(), R.string.sd_card_missing, Toast.LENGTH_SHORT).show();
        } else {
            cameraImageFile = new File(FileUtils.buildImagePath("raw_", ".jpg"));
            cameraImageFile.getParentFile().mkdirs();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            startActivityForResult(cameraIntent, 2);
        }
    }

    final void openGallery() {
        Intent galleryIntent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("image/*");
        } else {
            galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(galleryIntent, 3);
    }

    /**
     * Finishes the activity only when inputMenu.onBackPressed returns true; otherwise the press
     * does nothing more.
     */
    void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    /**
     * Reads the clickEventKey and sendText extras that ChatIntentBuilder sets, and posts each
     * after 200 ms. Each runnable skips a null or empty value; null arguments post nothing.
     */
    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            String clickEventKey = arguments.getString("clickEventKey");
            String sendText = arguments.getString("sendText");
            ThreadUtils.postDelayed(200, new ClickEventRunnable(this, clickEventKey));
            ThreadUtils.postDelayed(200, new SendTextRunnable(this, sendText));
        }
    }

    /**
     * Order matters here. Views must be bound before setupTitleBar uses titleBar and messageList,
     * and arguments are handled last so the delayed sends run after the list is set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setupTitleBar();
        handleArguments(getArguments());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {  //拍照
                // Sends only if the capture actually produced the file.
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    sendImageFile(cameraImageFile.getAbsolutePath());
                }
            } else if (requestCode == 3) {  //图库
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                       handleGalleryResult(uri);
                    }
                }
            } else if (requestCode == 1) {  // 地图
                // -1000 marks a missing extra, and anything below -999 is rejected; e.g. an intent
                // without latitude yields -1000 and shows the error toast.
                double latitude = data.getDoubleExtra("latitude", -1000);
                double longitude = data.getDoubleExtra("longitude", -1000);
                String address = data.getStringExtra("address");
                if (latitude < -999 || longitude < -999) {
                    ToastHelper.showToast(R.string.location_recv_error);
                } else {
                    // Coordinates are narrowed to float, and a null address becomes an empty
                    // string.
                    ChatMessageSender.sendLocation((float) latitude, (float) longitude, address == null ? "" : address);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    /**
     * Being sticky, a refresh posted while the fragment was stopped is delivered on register; the
     * event is removed at once so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshChatMsgListStickyEvent(RefreshChatMsgListEvent event) {
        EventBus.getDefault().removeStickyEvent(RefreshChatMsgListEvent.class);
        if (messageListReady) {
            messageList.refreshAndScrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestHideInputMenuEvent(HideInputMenuEvent event) {
        // The event's animate flag is passed straight to hideBottomPanel.
        inputMenu.hideBottomPanel(event.animate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the chat notification each time the screen resumes.
        ChatManager.getInstance().getNotifier().cancelNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowChatEvent(ShowChatEvent event) {
       // The sticky show-chat event is only consumed, so it is not delivered again on a later
       // register.
       EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from start to stop, so event handlers run only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, so no event reaches the fragment while it stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
