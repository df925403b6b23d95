/*
 * Maps one button row of the server's btnlist, using public fields named after the JSON keys and a
 * nested type for the click command.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.model;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the user center or of the settings list, as the server's btnlist gives it. isEnd and
 * ischeck are set by the page, not by the server.
 */
public class UserCenterBtnBean {
    public String type;
    public String label;
    public String icon;
    public String subtext;
    public boolean is_mycourse;
    public CmdClickBean cmd_click;
    /**
     * UserCenterActivity sets this on the last row only.
     */
    public boolean isEnd;
    public boolean ischeck;

    public static class CmdClickBean {
        public String cmdType;
        /**
         * Kept as a JSONObject so that its toString() is the JSON text Cmd.run takes.
         */
        public JSONObject param;
    }
}
