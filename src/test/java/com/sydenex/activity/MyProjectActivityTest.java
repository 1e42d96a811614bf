/*
 * Checks the project list and the members screen that opens from a project the user heads.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.R;
import com.sydenex.AppCase;

import org.junit.Test;

public class MyProjectActivityTest extends AppCase {

	private String cell(ListView list, int i, int id) {
		// Rows are built through the adapter with no recycled view, so a cell can be read even if
		// the list has not laid it out.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void headOpensTheGroupMembers() throws Exception {
		login("13800000001");
		MyProjectActivity projects = open(MyProjectActivity.class);
		ListView list = (ListView) projects.findViewById(R.id.lv_my_project);
		assertEquals(2, list.getCount());
		assertEquals("施工组长", cell(list, 0, R.id.tv_cap));
		assertEquals("城南地铁站", cell(list, 1, R.id.tv_project_name));
		assertEquals("施工员", cell(list, 1, R.id.tv_cap));
		// The second project, where the user is not the head, opens nothing when tapped.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertNull(shadowOf(projects).getNextStartedActivity());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity members = next(projects);
		final ListView names = (ListView) members.findViewById(R.id.lv_check_log);
		// The members screen fills its list after a request, so the test waits for an adapter with
		// both members.
		waitUntil(() -> names.getAdapter() != null && names.getCount() == 2);
		assertEquals("钢筋班", cell(names, 0, R.id.tv_project_name));
		assertEquals("张建国", cell(names, 0, R.id.tv_group_name));
		assertEquals("王大力", cell(names, 1, R.id.tv_group_name));
		// The project name is shown on the first member's row and hidden on the second.
		assertEquals(View.GONE, names.getAdapter().getView(1, null, names).findViewById(R.id.tv_project_name).getVisibility());
	}
}
