package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LiteMessageTest {

    @Test
    public void builderCopiesOnWriteAfterBuild() {
        OfferStatusMessage.OfferStatusBuilder builder = OfferStatusMessage.newBuilder().setTitle("first").setAmount(2.5);
        OfferStatusMessage built = builder.build();
        builder.setTitle("second");

        assertEquals("first", built.getTitle());
        assertTrue(built.hasAmount());
        assertEquals("second", builder.build().getTitle());
        assertEquals(2.5, builder.build().getAmount(), 0);
    }

    @Test
    public void repeatedFieldKeepsItsItemsInOrder() {
        ItemListMessage.Builder builder = ItemListMessage.newBuilder()
                .addItems(new Item.Builder()).addItems(new Item.Builder());
        ItemListMessage message = builder.build();

        assertEquals(2, message.getItemsList().size());
        assertSame(message.getItemsList().get(1), message.getItem(1));
    }
}
