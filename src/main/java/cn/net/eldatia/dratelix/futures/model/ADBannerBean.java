/*
 * fastjson fills these fields by name from a banner object, nesting click and click.param; options
 * stays a raw JSONObject, unparsed.
 */
package cn.net.eldatia.dratelix.futures.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A banner of p.advertising.*.datas: its images, the subjects and subject groups it is for
 * (text holding keys or "all") and the command a tap runs.
 */
public class ADBannerBean {

    public String img;
    public String home_img;
    public String subject_key;
    public String sg_key;
    public ClickBean click;

    public static class ClickBean {
        public String cmdType;
        public ParamBean param;

        public static class ParamBean {
            public String unitKey;
            public String action;
            public JSONObject options;
        }
    }
}
