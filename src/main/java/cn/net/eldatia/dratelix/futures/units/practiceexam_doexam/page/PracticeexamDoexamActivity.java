/*
 * Shows an exam cover. initView styles the title and gives the card list a horizontal
 * LinearLayoutManager, and doBusiness requests the unit data. A successful onConstructUnitData
 * reads data.pages.cover, sets the title and installs an ExamCoverScoreAdapter over the card
 * strings. Every card tap runs the same command through Pdu.cmd.
 */
package cn.net.eldatia.dratelix.futures.units.practiceexam_doexam.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.practiceexam_doexam.adapter.ExamCoverScoreAdapter;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * The exam cover: its title and the score cards of data.pages.cover.cards; a tap on a card runs
 * the cover's cmd_click.
 */
public class PracticeexamDoexamActivity extends BaseActivity {
    private TextView title;
    /**
     * Has no adapter until a successful load, so it shows nothing before then.
     */
    private RecyclerView cards;

    @Override
    public int bindLayout() {
        return R.layout.activity_practiceexam_doexam;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        title = contentView.findViewById(R.id.examcover_title);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(34, false));
        cards = contentView.findViewById(R.id.examcover_cards);
        cards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        if (!ok) {
            return;
        }
        // Declared final so the click listener below can read it; it stays held for as long as
        // that listener lives.
        final JSONObject cover = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.pages.cover"));
        title.setText(JsonUtil.getJsonData(cover, "title"));
        // The cards value is parsed as a list of plain strings, one per card.
        ExamCoverScoreAdapter adapter = new ExamCoverScoreAdapter(this, JsonUtil.toJSONArray(JsonUtil.getJsonData(cover, "cards"), String.class));
        adapter.setOnItemClickLitener(new ExamCoverScoreAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is not used: whichever card is tapped, cmd_click.cmdType and
                // cmd_click.param are read and run with this activity as context.
                Pdu.cmd.run(PracticeexamDoexamActivity.this, JsonUtil.getJsonData(cover, "cmd_click.cmdType"), JsonUtil.getJsonData(cover, "cmd_click.param"));
            }
        });
        cards.setAdapter(adapter);
    }

    @Override
    public void reload(String action) {
    }
}
