// Stands in for the library's source of a counted set of items that ItemAdapter turns into holders.
package unnamed;

public interface ItemSource {
    int getCount();
}
