package unnamed;

import com.melrolor.rewardscore.models.CustomNotification;

import java.util.ArrayList;

/**
 * Notification rows of one database: a user's 30 newest, adding, updating and pruning.
 */
public class NotificationDao {

    public final NotificationDatabaseHelper helper;

    public NotificationDao(NotificationDatabaseHelper helper) {
        this.helper = helper;
    }

    public ArrayList<CustomNotification> getForUser(int userId) {
        return helper.getNotifications(userId);
    }

    public void insert(CustomNotification notification) {
        helper.insertNotification(notification);
    }

    public void updateNotification(int userId, CustomNotification notification) {
        helper.updateNotification(userId, notification);
    }

    /**
     * Drops the user's rows beyond the newest 30.
     */
    public void syncForUser(int userId) {
        helper.deleteOldNotifications(userId);
    }
}
