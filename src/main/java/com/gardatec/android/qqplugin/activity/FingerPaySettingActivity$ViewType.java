package com.gardatec.android.qqplugin.activity;

/**
 * The two views of FingerPaySettingActivity: the switch (BASE_VIEW) and the password check
 * (AUTH_VIEW).
 */
enum FingerPaySettingActivity$ViewType {
	BASE_VIEW, AUTH_VIEW
}
