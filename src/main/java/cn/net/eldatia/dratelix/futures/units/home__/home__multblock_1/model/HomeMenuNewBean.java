/*
 * Plain serializable data holder for a menu entry; ClickBean and ParamBean nest the command so the
 * whole entry serializes as one object. Fields are public and set directly, and the getters add
 * nothing.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

import java.io.Serializable;
import java.util.List;

/**
 * One quick-menu entry (Dp p.menu, and HomeMenuBean.menus): the name, the icon, the command a tap
 * runs and the subjects it shows for.
 */
public class HomeMenuNewBean implements Serializable {
    /**
     * name : 菜单名称
     * icon : fa_uc_review_payment_records
     * click : {"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}}
     * status : locked/waiting/unlock(正在注册......)
     * subject_key : ["jm"]
     */

    public String name;
    public String icon;
    /**
     * Null when the entry has no tap command, so code reading click, cmdType or param has to check
     * each level.
     */
    public ClickBean click;
    /**
     * Holds one of the values listed in the sample, such as "locked", as plain text.
     */
    public String status;
    /**
     * Keeps the snake-case JSON key as its name; holds a list such as ["jm"].
     */
    public List<String> subject_key;
    /**
     * The subject groups it is for: text holding group keys or "all" (the subject-tab home filters
     * by it).
     */
    public String sg_key;

    /**
     * The getters only return the public fields; status and sg_key have none.
     */
    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ClickBean getClick() {
        return click;
    }

    public List<String> getSubject_key() {
        return subject_key;
    }

    /**
     * The nested types are static, so they serialize without an outer instance.
     */
    public static class ClickBean  implements Serializable{
        /**
         * cmdType : openUnit
         * param : {"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}
         */

        public String cmdType;
        public ParamBean param;

        public String getCmdType() {
            return cmdType;
        }

        public ParamBean getParam() {
            return param;
        }

        /**
         * Only unitKey has a getter; action and options are read as fields.
         */
        public static class ParamBean implements Serializable{
            /**
             * action : a_bank_card
             * options : {"replace":false,"animation":"pageRight"}
             * unitKey : unit_my_bank.f4000.card2
             */

            public String action;
            /**
             * Typed as Object, so whatever it holds at runtime must also be serializable for
             * this bean to serialize.
             */
            public Object options;
            public String unitKey;

            public String getUnitKey() {
                return unitKey;
            }
        }
    }
}
