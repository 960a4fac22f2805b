package com.melrolor.rewardscore.broadcastManagers.breadcrumbs;

/**
 * Receives the six-hourly background ("bgl") breadcrumb alarms set by BreadCrumbAlarmManager.
 */
public class BreadCrumbBglReceiver extends BaseBreadCrumbReceiver {
}
