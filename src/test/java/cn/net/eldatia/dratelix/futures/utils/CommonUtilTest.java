/*
 * The test expects CommonUtil to answer from the user record stored at p.user, with
 * checkVirtualGoods looking in its virtual_goods lists and checkQualification in its qualification
 * lists, each by category and id.
 */
package cn.net.eldatia.dratelix.futures.utils;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    @Test
    public void ownershipIsWhatTheUsersDataHolds() {
        TestPdu.init(RuntimeEnvironment.getApplication());
        // Before any user record is stored, a qualification check must give false.
        assertFalse(CommonUtil.checkQualification("course", "c1"));
        Pdu.dp.set("p.user", JSON.parseObject("{\"virtual_goods\":{\"course\":[\"c1\"]},\"qualification\":{\"identity\":[\"i1\"]}}"));
        assertTrue(CommonUtil.checkVirtualGoods("course", "c1"));
        assertFalse(CommonUtil.checkVirtualGoods("course", "c2"));
        // c1 is held only as a virtual good, so as a qualification it fails: the two lists are
        // never mixed.
        assertFalse(CommonUtil.checkQualification("course", "c1"));
        assertTrue(CommonUtil.checkQualification("identity", "i1"));
    }
}
