/*
 * Builds the app's fixed menus as lists of MenuItemData, with one static method per menu. Every
 * method follows the same steps. It creates a new ArrayList, then for each entry it creates a new
 * MenuItemData and sets its title text, a drawable resource ID, a mode ID shared by the whole list
 * and a per-entry function ID. It then appends the entry, so entries come back in the order they
 * are added. Titles are resolved to text through getString while the list is built, which reaches
 * the resources through MyApplication.getInstance(). No state is kept between calls, and each call
 * returns a newly built list.
 */
package com.pribetia.env;

import com.pribetia.ui.R;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ListInfo {

	/**
	 * Resolves a string resource ID to its text using the application's current configuration. An
	 * ID with no matching string makes the Android Resources lookup throw instead of returning
	 * null.
	 */
	public static String getString(int id) {
		return MyApplication.getInstance().getResources().getString(id);
	}

	/**
	 * Builds mode 0 with function IDs 1 and 2. Mode 0 is also used by getLifeMenus,
	 * getServiceMenus and getMyMenus, so a mode ID alone does not tell which of these menus an
	 * entry came from.
	 */
	public static List<MenuItemData> getShowMenus() {
		final int modeID = 0;
		List<MenuItemData> list = new ArrayList<MenuItemData>();
		// One variable is reused for every entry, but each block assigns a new MenuItemData before
		// setting fields. Without that reassignment the same object would be added repeatedly, and
		// every entry would show the last values set.
		MenuItemData itemData = null;

		itemData = new MenuItemData();
		// The title text is fetched at this point, so a later language change shows only in a list
		// built again after it.
		itemData.setmTitleID(getString(R.string.show_title_xmfc));
		itemData.setmImageID(R.drawable.itcp_show_style);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.show_title_xm));
		itemData.setmImageID(R.drawable.itcp_show_item);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		// The caller receives a fresh mutable list, so changing it does not affect what later
		// calls return.
		return list;

	}

	/**
	 * Builds mode 1 with seven entries, whose function IDs run 1 to 7 in the order added.
	 */
	public static List<MenuItemData> getMessageMenus() {
		final int modeID = 1;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_xz));
		itemData.setmImageID(R.drawable.itcp_message_xz);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_pz));
		itemData.setmImageID(R.drawable.itcp_message_pz);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_aq));
		itemData.setmImageID(R.drawable.itcp_message_aq);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_xc));
		itemData.setmImageID(R.drawable.itcp_message_xc);
		itemData.setModeID(modeID);
		itemData.setFunctionID(4);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_hj));
		itemData.setmImageID(R.drawable.itcp_message_hj);
		itemData.setModeID(modeID);
		itemData.setFunctionID(5);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_zb));
		itemData.setmImageID(R.drawable.itcp_message_zb);
		itemData.setModeID(modeID);
		itemData.setFunctionID(6);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.message_title_qt));
		itemData.setmImageID(R.drawable.itcp_message_qt);
		itemData.setModeID(modeID);
		itemData.setFunctionID(7);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 2 with six entries, numbered 1 to 6 in the order added.
	 */
	public static List<MenuItemData> getPropertyMenus() {
		final int modeID = 2;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.property_title_gs));
		itemData.setmImageID(R.drawable.itcp_property_gs);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.property_title_fz));
		itemData.setmImageID(R.drawable.itcp_property_fz);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.property_title_hw));
		itemData.setmImageID(R.drawable.itcp_property_hw);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.property_title_td));
		itemData.setmImageID(R.drawable.itcp_property_td);
		itemData.setModeID(modeID);
		itemData.setFunctionID(4);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.property_title_xz));
		itemData.setmImageID(R.drawable.itcp_property_xz);
		itemData.setModeID(modeID);
		itemData.setFunctionID(5);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.property_title_ry));
		itemData.setmImageID(R.drawable.itcp_property_ry);
		itemData.setModeID(modeID);
		itemData.setFunctionID(6);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 3 with five entries, numbered 1 to 5.
	 */
	public static List<MenuItemData> getSafeMenus() {
		final int modeID = 3;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.safe_title_aq));
		itemData.setmImageID(R.drawable.itcp_safe_aq);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.safe_title_nb));
		itemData.setmImageID(R.drawable.itcp_safe_nb);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.safe_title_td));
		itemData.setmImageID(R.drawable.itcp_safe_td);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		// Takes its title and image from the env_ resources, but its mode and function IDs (3 and
		// 4) place it in this menu rather than in getEnvMenus.
		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.env_title_zy));
		itemData.setmImageID(R.drawable.itcp_env_zy);
		itemData.setModeID(modeID);
		itemData.setFunctionID(4);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.safe_title_dw));
		itemData.setmImageID(R.drawable.itcp_safe_dw);
		itemData.setModeID(modeID);
		itemData.setFunctionID(5);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 5 with function IDs 1, 2 and 4, and no entry carries 3. The third entry, at
	 * index 2, has function ID 4, so index and function ID cannot be swapped for each other here.
	 */
	public static List<MenuItemData> getEnvMenus() {
		final int modeID = 5;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.env_title_hj));
		itemData.setmImageID(R.drawable.itcp_env_hj);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.env_title_zx));
		itemData.setmImageID(R.drawable.itcp_env_zx);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.env_title_wj));
		itemData.setmImageID(R.drawable.itcp_env_wj);
		itemData.setModeID(modeID);
		itemData.setFunctionID(4);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 6 with function IDs that start at 0 and run to 4. Here each ID equals the
	 * entry's index in the list, unlike most other menus, which start at 1.
	 */
	public static List<MenuItemData> getBusinessMenus() {
		final int modeID = 6;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.business_title_yw));
		itemData.setmImageID(R.drawable.itcp_business_yw);
		itemData.setModeID(modeID);
		itemData.setFunctionID(0);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.business_title_zx));
		itemData.setmImageID(R.drawable.itcp_business_zx);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.business_title_jy));
		itemData.setmImageID(R.drawable.itcp_business_jy);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.business_title_xz));
		itemData.setmImageID(R.drawable.itcp_business_xz);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.business_title_ts));
		itemData.setmImageID(R.drawable.itcp_business_ts);
		itemData.setModeID(modeID);
		itemData.setFunctionID(4);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 4, declared after mode 6, so mode numbers are not tied to method order. It has
	 * eight entries, numbered 1 to 8.
	 */
	public static List<MenuItemData> getQualityMenus() {
		final int modeID = 4;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_zx));
		itemData.setmImageID(R.drawable.itcp_quality_zx);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_ry));
		itemData.setmImageID(R.drawable.itcp_quality_ry);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_tx));
		itemData.setmImageID(R.drawable.itcp_quality_tx);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_al));
		itemData.setmImageID(R.drawable.itcp_quality_al);
		itemData.setModeID(modeID);
		itemData.setFunctionID(4);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_nb));
		itemData.setmImageID(R.drawable.itcp_quality_nb);
		itemData.setModeID(modeID);
		itemData.setFunctionID(5);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_hl));
		itemData.setmImageID(R.drawable.itcp_quality_hl);
		itemData.setModeID(modeID);
		itemData.setFunctionID(6);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.quality_title_dy));
		// Uses the drawable named read instead of an itcp_quality_ image.
		itemData.setmImageID(R.drawable.read);
		itemData.setModeID(modeID);
		itemData.setFunctionID(7);
		list.add(itemData);

		itemData = new MenuItemData();
		// The title is a literal string instead of a resource lookup, so it stays the same
		// whatever the device language. setmTitleID receives text in every entry, since getString
		// returns a String.
		itemData.setmTitleID("培训需求");
		// Shares its drawable with the suggestion entry in getMyMenus.
		itemData.setmImageID(R.drawable.itcp_my_ts);
		itemData.setModeID(modeID);
		itemData.setFunctionID(8);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 0 with function IDs that run 1, 2, 3, 1, 2, 6, 7 in list order.
	 */
	public static List<MenuItemData> getLifeMenus() {
		final int modeID = 0;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_es));
		itemData.setmImageID(R.drawable.itcp_life_es);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_xq));
		itemData.setmImageID(R.drawable.itcp_life_xq);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_hd));
		itemData.setmImageID(R.drawable.itcp_life_hd);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		// Repeats function ID 1 from the first entry, and the next entry repeats 2. In this list,
		// mode and function ID together do not single out an entry; only position or title does.
		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_wm));
		itemData.setmImageID(R.drawable.itcp_life_wm);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_zb));
		itemData.setmImageID(R.drawable.itcp_life_zb);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_bc));
		itemData.setmImageID(R.drawable.itcp_life_bc);
		itemData.setModeID(modeID);
		itemData.setFunctionID(6);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.life_title_fx));
		itemData.setmImageID(R.drawable.itcp_life_fx);
		itemData.setModeID(modeID);
		itemData.setFunctionID(7);
		list.add(itemData);

		return list;

	}

	/**
	 * Builds mode 0 with three entries, numbered 1 to 3.
	 */
	public static List<MenuItemData> getServiceMenus() {
		final int modeID = 0;
		List<MenuItemData> list = new ArrayList<MenuItemData>();

		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.itcp_service_traffic));
		itemData.setmImageID(R.drawable.itcp_service_traffice);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);

		 itemData = new MenuItemData();
		 itemData.setmTitleID(getString(R.string.itcp_service_quality));
		 itemData.setmImageID(R.drawable.itcp_service_quality);
		 itemData.setModeID(modeID);
		 itemData.setFunctionID(2);
		 list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.itcp_service_life));
		itemData.setmImageID(R.drawable.itcp_service_life);
		itemData.setModeID(modeID);
		itemData.setFunctionID(3);
		list.add(itemData);

		return list;

	}

	/**
	 * Every entry gets mode 0 and the same function ID 1 from the constant, so the three entries
	 * differ only by list position, title and image.
	 */
	public static List<MenuItemData> getMyMenus() {
		final int modeID = 0;
		final int functionID = 1;
		List<MenuItemData> list = new ArrayList<MenuItemData>();
		
		MenuItemData itemData = null;

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.itcp_my_usersz));
		itemData.setmImageID(R.drawable.itcp_my_yh);
		itemData.setModeID(modeID);
		itemData.setFunctionID(functionID);
		list.add(itemData);

		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.itcp_my_sq));
		itemData.setmImageID(R.drawable.itcp_my_md);
		itemData.setModeID(modeID);
		itemData.setFunctionID(functionID);
		list.add(itemData);
		
		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.itcp_my_suggestion));
		itemData.setmImageID(R.drawable.itcp_my_ts);
		itemData.setModeID(modeID);
		itemData.setFunctionID(functionID);
		list.add(itemData);

		return list;

	}
	
	/**
	 * Builds mode 10 with two entries, numbered 1 and 2.
	 */
	public static List<MenuItemData> getApplyMenus() {
		final int modeID = 10;
		List<MenuItemData> list = new ArrayList<MenuItemData>();
		
		MenuItemData itemData = null;
		
		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.itcp_repair_title));
		// Reuses the drawable of the first business entry, and the next entry reuses one from the
		// life menu.
		itemData.setmImageID(R.drawable.itcp_business_yw);
		itemData.setModeID(modeID);
		itemData.setFunctionID(1);
		list.add(itemData);
		
		itemData = new MenuItemData();
		itemData.setmTitleID(getString(R.string.post_bar_application_title));
		itemData.setmImageID(R.drawable.itcp_life_hd);
		itemData.setModeID(modeID);
		itemData.setFunctionID(2);
		list.add(itemData);
		
		return list;
		
	}


}
