/*
 * Checks ContentFetcher against the bundled chapter files. fetchFile gives a whole file, or null
 * for snt17.txt. fetchFilePart and parseToken give the n-th part between tildes, and an empty
 * string for index zero or past the last part.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ContentFetcherTest {
    private final ContentFetcher fetcher = new ContentFetcher();

    @Test
    public void fetchFileGivesWholeTextOrNull() {
        String text = fetcher.fetchFile("snt1.txt");
        assertTrue(text.startsWith("~Shalat Sunat. "));
        assertTrue(text.endsWith("~\n"));
        assertNull(fetcher.fetchFile("snt17.txt"));
    }

    @Test
    public void fetchFilePartGivesTheTildeDelimitedPart() {
        assertTrue(fetcher.fetchFilePart("snt1.txt", 1).startsWith("Shalat Sunat. "));
        assertTrue(fetcher.fetchFilePart("snt1.txt", 2).startsWith("Shalat sunat dikerjakan"));
        assertEquals("", fetcher.fetchFilePart("snt1.txt", 3));
        assertEquals("", fetcher.fetchFilePart("snt1.txt", 0));
        // In "~a~b~c" part 1 is "a" and part 2 is "b"; part 3 comes back empty because "c" has no
        // closing tilde.
        assertEquals("b", ContentFetcher.parseToken("~a~b~c", 2));
        assertEquals("", ContentFetcher.parseToken("~a~b~c", 3));
    }
}
