/*
 * fastjson fills each tab through the outer class's setters and WvBean's public fields; the
 * getters hand type, title and wv to readers.
 */
package cn.net.eldatia.dratelix.futures.model;

/**
 * One tab of a product's intro, e.g. {"type":"webview","title":"介绍","wv":{"model":"html",
 * "html":"<p>…</p>","url":""}}; wv.model says whether html or url is shown.
 */
public class IntroBean {

    private String type;
    private String title;
    private WvBean wv;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WvBean getWv() {
        return wv;
    }

    public void setWv(WvBean wv) {
        this.wv = wv;
    }

    /**
     * WvBean has getters but no setters, so fastjson writes its public fields directly.
     */
    public static class WvBean {
        public String model;
        public String html;
        public String url;

        public String getModel() {
            return model;
        }

        public String getHtml() {
            return html;
        }

        public String getUrl() {
            return url;
        }
    }
}
