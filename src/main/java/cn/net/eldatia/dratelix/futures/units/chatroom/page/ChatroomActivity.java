/*
 * Builds a chat room screen. The title comes from data already held under u.chatroom. One request,
 * carrying the room id from the launching intent, then fetches the room's messages. Each message
 * is inflated as a row and appended to the list, and this code only ever adds rows, never removes
 * them.
 */
package cn.net.eldatia.dratelix.futures.units.chatroom.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.adapter.GlideCircleTransform;
import cn.net.eldatia.dratelix.futures.units.chatroom.model.ChatInfoBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

/**
 * A course's chat room (extra "chatroom_id"): its title from "u.chatroom" and the room's messages
 * from chatroom/get_msg_list.
 */
public class ChatroomActivity extends AppCompatActivity {
    /**
     * Receives one row per message, in the order the reply lists them.
     */
    private LinearLayout msgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom);
        msgList = findViewById(R.id.chatroom_msglist);
        TextView title = findViewById(R.id.chatroom_title);
        title.setText(JsonUtil.getJsonData(Pdu.dp.getJsonObject("u.chatroom"), "data.inlet.text"));
        findViewById(R.id.chatroom_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        JSONObject param = new JSONObject();
        param.put("chatroom_id", getIntent().getStringExtra("chatroom_id"));
        new Api("chatroom", "get_msg_list", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {
                // Parses the reply body, takes its rt node and parses that again; rt carries s,
                // the success flag, and d, the message array.
                JSONObject rt = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(data), "rt"));
                // A missing rt, or an s that is absent or false, ends the handler with no rows and
                // no alert.
                if (rt == null || !rt.getBooleanValue("s")) {
                    return;
                }
                for (ChatInfoBean bean : rt.getJSONArray("d").toJavaList(ChatInfoBean.class)) {
                    View view = LayoutInflater.from(ChatroomActivity.this).inflate(R.layout.item_flipperview, msgList, false);
                    ImageView head = view.findViewById(R.id.itemflip_imageview);
                    // Loading through the application context keeps the image request off this
                    // activity's lifecycle, and the transform crops the head image to a circle.
                    Glide.with(SkbApp.getmContext()).load(bean.getHeadimg()).transform(new GlideCircleTransform(head.getContext())).into(head);
                    ((TextView) view.findViewById(R.id.itemflip_textview)).setText(bean.getContent());
                    msgList.addView(view);
                }
            }

            @Override
            public void onError(String s) {
                // Only errors the Api reports show this fixed alert; a reply with s false is ended
                // in onResponse without one.
                Alert.open("网络错误");
            }
        }, this).request();
    }
}
