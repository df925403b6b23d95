/*
 * Plain data holder that fastjson fills through the setters when ChatroomActivity maps rt.d;
 * headimg then goes to Glide as the image source and content becomes the row text.
 */
package cn.net.eldatia.dratelix.futures.units.chatroom.model;

/**
 * A chat room message of chatroom/get_msg_list: the sender's head image and the text.
 */
public class ChatInfoBean {
    private String headimg;
    private String content;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
