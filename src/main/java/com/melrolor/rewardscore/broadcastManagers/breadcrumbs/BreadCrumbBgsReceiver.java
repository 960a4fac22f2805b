package com.melrolor.rewardscore.broadcastManagers.breadcrumbs;

/**
 * Receives the short background ("bgs") breadcrumb alarms set after the app leaves the foreground.
 */
public class BreadCrumbBgsReceiver extends BaseBreadCrumbReceiver {
}
