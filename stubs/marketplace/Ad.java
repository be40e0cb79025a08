// Stand-in for a Marketplace ad.
package marketplace;

public interface Ad {
}
