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
        assertTrue(AccountSettings.newBuilder().setTitle("t").build().hasTitle());
        assertEquals("second", builder.build().getTitle());
        assertEquals(2.5, builder.build().getAmount(), 0);
    }

    @Test
    public void repeatedFieldKeepsItsItemsInOrder() {
        Item.Builder first = new Item.Builder();
        Item.Builder second = new Item.Builder();
        ItemListMessage message = ItemListMessage.newBuilder().addItems(first).addItems(second).build();

        assertEquals(2, message.getItemsList().size());
        assertSame(first.build(), message.getItem(0));
        assertSame(second.build(), message.getItemsList().get(1));
    }
}
