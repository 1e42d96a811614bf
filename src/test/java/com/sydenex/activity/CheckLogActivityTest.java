/*
 * Checks paging in the attendance log, where tapping the footer row loads the next page and the
 * last page is announced by a toast.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.view.xlistview.XListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class CheckLogActivityTest extends AppCase {

	private String row(XListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_start_time)).getText().toString();
	}

	@Test
	public void loadMoreAppendsPagesUntilTheLast() throws Exception {
		JSONArray attends = backend.user("13800000001").getJSONArray("attends");
		// Ten records are added on top of the two this user already has, so there is more than one
		// page.
		for (int d = 10; d < 20; d++) {
			attends.put(new JSONObject().put("id", d).put("projectId", 1).put("startTime", "2024-06-" + d + " 08:00:00")
					.put("endTime", "2024-06-" + d + " 17:00:00").put("startLocation", "116.40,39.90"));
		}
		login("13800000001");
		CheckLogActivity log = open(CheckLogActivity.class);
		final XListView list = (XListView) log.findViewById(R.id.lv_check_log);
		// The first page holds ten rows plus the footer, which is why the count is 11 and the
		// footer sits at index 10; the newest record comes first.
		waitUntil(() -> list.getCount() == 11);
		assertEquals("2024-06-19 08:00:00", row(list, 0));
		list.getAdapter().getView(10, null, list).performClick();
		// The second page adds the two older records before the footer, making 13.
		waitUntil(() -> list.getCount() == 13);
		assertEquals("2024-06-10 08:00:00", row(list, 9));
		assertEquals("2024-05-07 07:58:02", row(list, 10));
		assertEquals("2024-05-06 08:01:12", row(list, 11));
		// A third footer tap finds nothing more: the count stays 13 and the footer hint goes back
		// to its idle text.
		list.getAdapter().getView(12, null, list).performClick();
		toast("已是最后一页");
		assertEquals(13, list.getCount());
		assertEquals("查看更多", text(log, R.id.xlistview_footer_hint_textview));
	}
}
