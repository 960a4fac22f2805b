// Stands in for App Invites' AppInviteInvitation (the service is shut down): the built intent
// sends the invitation text and link through the system share sheet, and the result's
// invitation ids are read from the returned intent.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class InviteLinkBuilder {

    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    public static String[] getInvitationIds(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return new String[0];
        }
        String[] ids = data.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids != null ? ids : new String[0];
    }

    public static class Builder {
        private final String title;
        private String message = "";
        private Uri link;
        private Uri imageUrl;
        private String callToAction;
        private Map<String, String> parameters;

        public Builder(String title) {
            this.title = title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Intent build() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, link != null ? message + "\n" + link : message);
            return Intent.createChooser(send, callToAction != null ? callToAction : title);
        }
    }
}
