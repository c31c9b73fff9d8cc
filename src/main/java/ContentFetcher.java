/*
 * Reads text resources from the root of the application's classpath and picks single pages out of
 * them, delimited by "~". fetchFilePart reads the whole file and hands it to parseToken, whose
 * empty-string result for a page that does not exist is what the midlet uses to stop paging.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ContentFetcher {
    public void ContentFetcher() {
    }

    public String fetchFilePart(String fileName, int part){
        return parseToken(ReadFileText("/" + fileName), part);
    }
    
    public String fetchFile(String fileName){
        System.out.println(fileName);
        return ReadFileText("/" + fileName);
    }
    
    private String ReadFileText(String file)
    {
        // getResourceAsStream gives null for a missing resource, so the first read throws, the
        // catch runs, and the result is null.
        InputStream inputStream = getClass().getResourceAsStream(file);
        int ch;
        try
        {
            StringBuffer stringBuffer = new StringBuffer();
            while ((ch = inputStream.read()) != -1)
            {
                // Each byte becomes one char, so the text is decoded one byte per character.
                stringBuffer.append((char) ch);
                 // append the content of inputStream to StringBuffer
            }
            return stringBuffer.toString();
        }
        catch (Exception e)
        {
            System.out.println("Unable to create stream");            
            return null;
        }
        finally
        {
            try { if (inputStream != null) inputStream.close(); } catch (Exception e) { }
        }
    }
    
    private Image getPicture(String location) {
        // return an image obtained from the location supplied
        Image newImage = null;
        try {
            newImage = Image.createImage(location);
        } catch (Exception e) {
            System.err.println("Msg: " + e.toString());
        }
        return newImage;
    }

    /**
     * Page n is the text between the nth and (n+1)th "~"; anything before the first "~" is never
     * returned. For "x~a~b~" and part 3, the loop yields "a", then "b", then indexOf gives -1,
     * substring throws, and "" is returned. Part 0 or less skips the loop and also returns "".
     */
    protected static String parseToken(String toSplit, int part){
        String oToReturn = "";
        part--;
        int iIndex = 0;
        int end = 0;
     
        end = toSplit.indexOf("~");
        try {
            for (int i = 0; i <= part ; i++){
                iIndex = end + 1;
                end = toSplit.indexOf("~", iIndex);
                oToReturn = toSplit.substring(iIndex, end);
            }
        } catch (Exception e){
            oToReturn = "";
        }
        return oToReturn;
    }     
}
