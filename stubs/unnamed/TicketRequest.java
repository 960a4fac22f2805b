package unnamed;

/** Stands in for the AdscendMedia SDK support ticket sent by AdscendApiClient.createTicket. */
public class TicketRequest {
    public String name;
    public String email;
    public String message;
    public String clickId;
    public String offerId;
    public String subject;
    public String offerName;
    public String clickDate;
}
