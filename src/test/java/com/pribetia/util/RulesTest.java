package com.pribetia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.pribetia.info.ItcpEviGoods;
import com.pribetia.info.ItcpLifeRegularBus;
import com.pribetia.info.UsersLine;
import com.pribetia.info.UsersLineState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** The rules the jobs rest on that the screen tests do not reach directly. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	// 2024-04-01 18:05 local time, as the server sends it
	private static final long MS = new GregorianCalendar(2024, Calendar.APRIL, 1, 18, 5).getTimeInMillis();

	@Test
	public void jsonHelperFillsInfoObjectsThroughTheirSettersConvertingValues() throws Exception {
		List<ItcpEviGoods> goods = JSONHelper.parseCollection("[{\"ItcpEnviGoodsId\":\"7\",\"GoodsName\":\"月饼\","
				+ "\"InGoods\":5,\"CreateTime\":\"/Date(" + MS + ")/\",\"NoSuchKey\":1,\"F_UsersId\":2},"
				+ "{\"ItcpEnviGoodsId\":8,\"GoodsName\":\"粽子\",\"CreateTime\":null}]", List.class, ItcpEviGoods.class);
		assertEquals(2, goods.size());
		ItcpEviGoods first = goods.get(0);
		assertEquals(7, first.getItcpEnviGoodsId());
		assertEquals("月饼", first.getGoodsName());
		assertEquals(5, first.getInGoods());
		assertEquals(2, first.getF_UsersId());
		assertEquals(MS, first.getCreateTime().getTime());
		assertEquals(java.sql.Date.class, first.getCreateTime().getClass());
		assertEquals(8, goods.get(1).getItcpEnviGoodsId());
		assertNull(goods.get(1).getCreateTime());

		// a String field takes the date through its own setter; the .NET offset form is read too
		ItcpLifeRegularBus bus = JSONHelper.parseObject("{\"LineName\":\"一号线\",\"TicketPrice\":2,"
				+ "\"ServiceTime\":\"/Date(" + MS + "+0800)/\"}", ItcpLifeRegularBus.class);
		assertEquals("一号线", bus.getLineName());
		assertEquals(2, bus.getTicketPrice());
		assertEquals("18:05", bus.getServiceTime());
	}

	@Test
	public void appToolsFormatsServerDatesAndLeavesOtherTextAsItIs() {
		String date = "/Date(" + MS + ")/";
		assertEquals("2024-04-01", AppTools.getDate(date));
		assertEquals("2024-04-01 18:05", AppTools.getDateTime(date));
		assertEquals("18:05", AppTools.getTime(date));
		assertEquals("每天 07:30", AppTools.getTime("每天 07:30"));
	}

	@Test
	public void jsonFileUtilsReadsMissingFilesAsEmptyAndReadsBackWhatItSaved() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "rules/new/route.json");
		file.delete();
		assertEquals("", JSONFileUtils.getJsonStringFromFile(file));
		JSONFileUtils.saveJSONToFile(file, "{\"LineName\":\"东区巡更\"}");
		assertEquals("{\"LineName\":\"东区巡更\"}", JSONFileUtils.getJsonStringFromFile(file));
	}

	@Test
	public void userLinesRestoresTheSavedRoute() {
		UsersLine line = new UsersLine();
		line.setLineName("东区巡更");
		line.setLineContent("一号岗-二号岗-");
		List<UsersLineState> states = new ArrayList<UsersLineState>();
		for (int i = 1; i <= 2; i++) {
			UsersLineState s = new UsersLineState();
			s.setStationIndex(i);
			s.setStationName(i + "号岗");
			s.setQRCode("QR-" + i);
			s.setState(i == 1 ? 1 : 0);
			states.add(s);
		}
		line.setLineStates(states);
		UserLinesUtils.usersLine = line;
		UserLinesUtils.saveUserLineInfo();

		UserLinesUtils.usersLine = null;
		UsersLine back = UserLinesUtils.getUserLines();
		assertEquals("东区巡更", back.getLineName());
		assertEquals("一号岗-二号岗-", back.getLineContent());
		assertEquals(2, back.getLineStates().size());
		for (int i = 0; i < 2; i++) {
			UsersLineState s = back.getLineStates().get(i);
			assertEquals(i + 1, s.getStationIndex());
			assertEquals((i + 1) + "号岗", s.getStationName());
			assertEquals("QR-" + (i + 1), s.getQRCode());
			assertEquals(i == 0 ? 1 : 0, s.getState());
		}
		UserLinesUtils.usersLine = null;
	}
}
