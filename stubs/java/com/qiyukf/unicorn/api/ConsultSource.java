// Stand-in for the Qiyu SDK's chat source (com.qiyukf.unicorn): the page a chat starts from, its staff group and product card.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;
    public long groupId;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return "ConsultSource{title=" + title + ", groupId=" + groupId + ", productDetail=" + productDetail + "}";
    }
}
