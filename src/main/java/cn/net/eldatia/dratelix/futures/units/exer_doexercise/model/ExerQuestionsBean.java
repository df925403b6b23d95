/*
 * Holds one exercise question mapped straight from short-keyed question JSON, with public fields
 * and nested beans for the a, c and p parts. ABean carries a string, a list of OptBean entries
 * with c and k strings, and a float s.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise.model;

import java.util.List;

/**
 * Field names match the short keys of the question JSON.
 */
public class ExerQuestionsBean {

    public ABean a;
    public CBean c;
    public String id;
    public PBean p;
    public List<String> po;
    public String qd;
    public String source;
    public String subject_key;
    public String t;

    public static class PBean {
        public String c;
        public String pm;
    }

    public static class CBean {
        public String c;
    }

    public static class ABean {

        public String a;
        public List<OptBean> opt;
        public float s;

        public static class OptBean {

            public String c;
            public String k;
        }
    }
}
