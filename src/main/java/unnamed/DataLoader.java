/*
 * Implementations supply only the address; fetching and parsing stay with the service.
 */
package unnamed;

/**
 * Names the address that ECFLoadDataService parses on a cache miss.
 */
public interface DataLoader {
	String getDataPath();
}
