package unnamed;

import android.content.Context;

import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.User;

/**
 * The app's notification store: its dao reads and writes the notifications database.
 */
public class NotificationRepository {

    public final NotificationDao dao;

    public NotificationRepository(Context context) {
        dao = new NotificationDao(NotificationDatabaseHelper.getInstance(context));
    }

    public NotificationDao getDao() {
        return dao;
    }

    /**
     * Puts the fresh user into each of that user's stored notifications.
     */
    public void updateUser(User user) {
        for (CustomNotification notification : dao.getForUser(user.getId())) {
            notification.setUser(user);
            dao.updateNotification(user.getId(), notification);
        }
    }
}
