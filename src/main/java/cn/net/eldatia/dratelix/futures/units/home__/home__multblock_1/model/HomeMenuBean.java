package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type is Serializable too, because Java serialization fails on any field it reaches
 * that is not.
 */
public class HomeMenuBean implements Serializable{

    /**
     * name : 模块名称
     * menus : [{"name":"菜单名称","icon":"fa_uc_review_payment_records","click":{"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}},"status":"locked/waiting/unlock(正在注册......)","subject_key":["jm"]},{"name":"菜单名称","icon":"fa_uc_review_payment_records","click":{"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}},"status":"locked/waiting/unlock(正在注册......)","subject_key":["jm"]},{"name":"菜单名称","icon":"fa_uc_review_payment_records","click":{"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}},"status":"locked/waiting/unlock(正在注册......)","subject_key":["jm"]}]
     */

    public String name;
    /**
     * Each entry follows the menu shape in the sample above: name, icon, click, status and
     * subject_key.
     */
    public List<MenusBean> menus;

    public static class MenusBean  implements Serializable{
        /**
         * name : 菜单名称
         * icon : fa_uc_review_payment_records
         * click : {"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}}
         * status : locked/waiting/unlock(正在注册......)
         * subject_key : ["jm"]
         */

        public String name;
        public String icon;
        public ClickBean click;
        /**
         * Holds one of the values listed in the sample, such as "locked", as plain text.
         */
        public String status;
        /**
         * Keeps the snake-case JSON key as its name; holds a list such as ["jm"].
         */
        public List<String> subject_key;

        public static class ClickBean  implements Serializable{
            /**
             * cmdType : openUnit
             * param : {"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}
             */

            public String cmdType;
            public ParamBean param;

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
            }
        }
    }
}
