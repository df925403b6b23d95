/*
 * fastjson fills both counts by name; a missing key leaves its count at 0.
 */
package cn.net.eldatia.dratelix.futures.model;

/**
 * The user's chapter-exercise totals of one kind (e.g. "wrong") in the current subject: how many
 * questions, and how many of them are consolidated.
 */
public class NoteChapterBean {

    public int consolidate;
    public int wrong;
}
