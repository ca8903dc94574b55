/*
 * Pairs a Seller with a PIN string in a mutable holder; the no-argument constructor leaves both
 * null until the setters are called.
 */
package wit.sire.mSeller.common.model;

public class CreatedSeller {

    private Seller seller;
    private String pin;

    public CreatedSeller() {
    }

    public CreatedSeller(Seller seller, String pin) {
        super();
        this.seller = seller;
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public Seller getSeller() {
        return seller;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        // A missing seller, seller id or PIN prints the text null, and a null seller is checked
        // first so getEntityId is never called on it.
        out.append("CreatedSeller\nsellerId \t = \t ").append(seller == null || seller.getEntityId() == null ? "null" : seller.getEntityId())
                .append("\nPIN \t = \t ").append(pin == null ? "null" : pin);
        return out.toString();
    }
}
