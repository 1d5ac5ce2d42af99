/*
 * Stand-in for the expo's JSON API and its media host, which cannot be had here: a small working
 * replacement written from the requests the app builds and the replies its screens read. It keeps
 * its data in memory while it runs, starting from a small seed (exhibitors, offers whose images
 * it serves from stubs/offers, one staff user of role 1), and listens on 127.0.0.1, where
 * stubs/hosts points the app's host names: the API over HTTPS on port 443, with the self-signed
 * certificate in stubs/expo-api.p12 that the test JVM trusts, and the media over HTTP on port 80
 * too. OTPs go to the console, as an SMS gateway would send them.
 */
package expoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpoApiServer
{
    private static ExpoApiServer running;

    private final List<JSONObject> visitors = new ArrayList<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> exhibitors = new ArrayList<>();
    private final List<JSONObject> offers = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    /** Starts the server once; later calls return the running one. */
    public static synchronized ExpoApiServer start() throws IOException
    {
        if (running == null)
        {
            running = new ExpoApiServer();
        }
        return running;
    }

    private ExpoApiServer() throws IOException
    {
        try
        {
            addUser( "Expo Staff", "9000000001", "Varanasi", "1", "0" );
            addExhibitor( "Shree Gems", "A1", "Jaipur" );
            addExhibitor( "Kashi Silver Works", "B4", "Varanasi" );
            addExhibitor( "Surat Diamond House", "C2", "Surat" );
            File[] images = new File( "stubs/offers" ).listFiles();
            Arrays.sort( images );
            for (File image : images)
            {
                files.put( "/offers/" + image.getName(), Files.readAllBytes( image.toPath() ) );
                offers.add( new JSONObject().put( "id", String.valueOf( offers.size() + 1 ) ).put( "url", "http://media.example/offers/" + image.getName() )
                        .put( "date", "2026-12-20" ).put( "type", "image" ).put( "status", "1" ) );
            }
        }
        catch (JSONException e)
        {
            throw new IllegalStateException( e );
        }
        HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 80 ), 0 );
        server.createContext( "/", this::serveFile );
        server.start();
        HttpsServer secure = HttpsServer.create( new InetSocketAddress( "127.0.0.1", 443 ), 0 );
        secure.setHttpsConfigurator( new HttpsConfigurator( tls() ) );
        secure.createContext( "/", this::handle );
        secure.start();
    }

    private static SSLContext tls() throws IOException
    {
        char[] password = "expo-api".toCharArray();
        try (InputStream in = new FileInputStream( "stubs/expo-api.p12" ))
        {
            KeyStore keys = KeyStore.getInstance( "PKCS12" );
            keys.load( in, password );
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
            keyManagers.init( keys, password );
            SSLContext context = SSLContext.getInstance( "TLS" );
            context.init( keyManagers.getKeyManagers(), null, null );
            return context;
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException( e );
        }
    }

    /** Plain HTTP serves the media alone; the API answers over HTTPS only. */
    private void serveFile(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        byte[] file = "GET".equals( exchange.getRequestMethod() ) ? files.get( path ) : null;
        send( exchange, file == null ? 404 : 200, path.endsWith( ".png" ) ? "image/png" : "image/jpeg", file == null ? new byte[0] : file );
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("GET".equals( exchange.getRequestMethod() ))
        {
            serveFile( exchange );
            return;
        }
        try
        {
            String call = path.startsWith( "/IGJAPI/" ) ? path.substring( 8 ) : "";
            JSONObject reply = call.equals( "uploadDocument" )
                    ? upload( exchange.getRequestHeaders().getFirst( "Content-Type" ), body )
                    : answer( call, new JSONObject( new String( body, StandardCharsets.UTF_8 ) ) );
            if (reply == null)
            {
                send( exchange, 404, "application/json", "{\"status\":false,\"msg\":\"No such call\"}".getBytes( StandardCharsets.UTF_8 ) );
            }
            else
            {
                send( exchange, 200, "application/json", reply.toString().getBytes( StandardCharsets.UTF_8 ) );
            }
        }
        catch (Exception e)
        {
            String reply = "{\"status\":false,\"msg\":" + JSONObject.quote( "Bad request: " + e.getMessage() ) + "}";
            send( exchange, 400, "application/json", reply.getBytes( StandardCharsets.UTF_8 ) );
        }
    }

    private JSONObject answer(String call, JSONObject request) throws JSONException
    {
        switch (call)
        {
            case "checkMobileExist":
                return find( visitors, "visitor_mobile", request.getString( "mobileNo" ) ) == null
                        ? ok( "msg", "Mobile number is available" )
                        : failed( "msg", "This mobile number is already registered" );
            case "visitorRegistration":
                return register( request );
            case "signInMobileNo":
                return sendOtp( request );
            case "verifyOTP":
                return verifyOtp( request.getString( "mobile" ), request.getString( "otp" ) );
            case "visitorPass":
                JSONObject visitor = find( visitors, "visitor_id", request.getString( "vigitorId" ) );
                return visitor == null ? failed( "msg", "No pass was found for this visitor" ) : records( List.of( visitor ) );
            case "visitorPasses":
                return visitorPasses( request.getString( "userId" ) );
            case "exhibitorList":
                return records( exhibitors );
            case "voteForExhibitor":
                return vote( find( users, "user_id", request.getString( "userId" ) ), find( exhibitors, "id", request.getString( "exhibitorId" ) ) );
            case "offerList":
                return records( offers );
            case "applyForOffers":
                return applyForOffers( find( users, "user_id", request.getString( "userId" ) ) );
            default:
                return null;
        }
    }

    private JSONObject register(JSONObject request) throws JSONException
    {
        String mobile = request.getString( "visitor_mobile" );
        if (find( visitors, "visitor_mobile", mobile ) != null)
        {
            return failed( "msg", "This mobile number is already registered" );
        }
        String visitorId = String.valueOf( visitors.size() + 1 );
        JSONObject visitor = new JSONObject( request.toString() );
        visitor.put( "visitor_id", visitorId ).put( "visitor_document_status", "0" ).put( "visitor_status", "1" ).put( "profileUrl", "" );
        visitors.add( visitor );
        addUser( request.getString( "visitor_name" ), mobile, request.getString( "visitor_city" ), "0", visitorId );
        return ok( "msg", "Visitor registered successfully" ).put( "visitor_id", visitorId );
    }

    private JSONObject sendOtp(JSONObject request) throws JSONException
    {
        String mobile = request.getString( "user_contactNo" );
        JSONObject user = find( users, "user_contactNo", mobile );
        if (user == null)
        {
            return failed( "msg", "This mobile number is not registered" );
        }
        user.put( "user_mobileType", request.optString( "user_mobileType" ) );
        user.put( "user_notificationToken", request.optString( "user_notificationToken" ) );
        String otp = String.format( "%04d", random.nextInt( 10000 ) );
        otps.put( mobile, otp );
        System.out.println( "SMS to " + mobile + ": your IGJ Expo OTP is " + otp );
        return ok( "msg", "The OTP was sent to " + mobile );
    }

    private JSONObject verifyOtp(String mobile, String otp) throws JSONException
    {
        if (!otp.equals( otps.get( mobile ) ))
        {
            return failed( "msg", "The OTP is wrong" );
        }
        otps.remove( mobile );
        return ok( "msg", "Login successful" ).put( "record", find( users, "user_contactNo", mobile ) );
    }

    private JSONObject visitorPasses(String userId) throws JSONException
    {
        List<JSONObject> registered = new ArrayList<>();
        for (JSONObject visitor : visitors)
        {
            if (visitor.optString( "createdUserId" ).equals( userId ))
            {
                registered.add( visitor );
            }
        }
        return registered.isEmpty() ? failed( "msg", "You have not registered any visitor yet" ) : records( registered );
    }

    private JSONObject vote(JSONObject user, JSONObject exhibitor) throws JSONException
    {
        if (user == null || exhibitor == null)
        {
            return failed( "message", "Unknown user or exhibitor" );
        }
        if (user.getBoolean( "isVoted" ))
        {
            return failed( "message", "You have already voted" );
        }
        exhibitor.put( "voteCount", exhibitor.getInt( "voteCount" ) + 1 );
        user.put( "isVoted", true ).put( "voted_exhibitor_id", exhibitor.getString( "id" ) );
        return ok( "message", "Thank you for your vote" );
    }

    private JSONObject applyForOffers(JSONObject user) throws JSONException
    {
        if (user == null)
        {
            return failed( "message", "Please login first" );
        }
        if (user.getBoolean( "applyed_for_offers" ))
        {
            return failed( "message", "You have already applied for the offers" );
        }
        user.put( "applyed_for_offers", true );
        return ok( "message", "You have applied for the offers" );
    }

    /** The multipart upload of a visitor's photo, which becomes the visitor's profileUrl. */
    private JSONObject upload(String contentType, byte[] body) throws JSONException
    {
        String boundary = "--" + contentType.substring( contentType.indexOf( "boundary=" ) + 9 );
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        for (String part : new String( body, StandardCharsets.ISO_8859_1 ).split( Pattern.quote( boundary ) ))
        {
            int headEnd = part.indexOf( "\r\n\r\n" );
            if (headEnd < 0)
            {
                continue;
            }
            String head = part.substring( 0, headEnd );
            byte[] content = part.substring( headEnd + 4, part.lastIndexOf( "\r\n" ) ).getBytes( StandardCharsets.ISO_8859_1 );
            if (attribute( head, "filename" ) == null)
            {
                fields.put( attribute( head, "name" ), new String( content, StandardCharsets.UTF_8 ) );
            }
            else if ("fileToUpload".equals( attribute( head, "name" ) ))
            {
                fileName = attribute( head, "filename" );
                file = content;
            }
        }
        JSONObject visitor = find( visitors, "visitor_id", fields.get( "vigitorId" ) );
        if (visitor == null || file == null)
        {
            return new JSONObject().put( "status", "404" ).put( "message", "No such visitor, or no file" );
        }
        String url = "/uploads/" + visitor.getString( "visitor_id" ) + "_" + fileName;
        files.put( url, file );
        visitor.put( "profileUrl", url ).put( "visitor_document_status", "1" );
        return new JSONObject().put( "status", "200" ).put( "message", "The document was uploaded" );
    }

    private static String attribute(String head, String name)
    {
        int start = head.indexOf( "; " + name + "=\"" );
        if (start < 0)
        {
            return null;
        }
        start += name.length() + 4;
        return head.substring( start, head.indexOf( '"', start ) );
    }

    private void addUser(String name, String mobile, String city, String role, String visitorId) throws JSONException
    {
        users.add( new JSONObject().put( "user_id", String.valueOf( users.size() + 1 ) ).put( "user_name", name ).put( "user_Password", "" )
                .put( "user_city", city ).put( "user_contactNo", mobile ).put( "user_mobileType", "" ).put( "user_notificationToken", "" )
                .put( "user_status", "1" ).put( "user_role", role ).put( "vigitor_id", visitorId ).put( "isVigitor", !"0".equals( visitorId ) )
                .put( "isVoted", false ).put( "voted_exhibitor_id", "0" ).put( "applyed_for_offers", false ) );
    }

    private void addExhibitor(String companyName, String stallNo, String place) throws JSONException
    {
        exhibitors.add( new JSONObject().put( "id", String.valueOf( exhibitors.size() + 1 ) ).put( "companyName", companyName ).put( "stallNo", stallNo )
                .put( "place", place ).put( "detailUrl", "" ).put( "status", "1" ).put( "voteCount", 0 ) );
    }

    private static JSONObject find(List<JSONObject> records, String key, String value)
    {
        for (JSONObject record : records)
        {
            if (record.optString( key ).equals( value ))
            {
                return record;
            }
        }
        return null;
    }

    private static JSONObject records(List<JSONObject> records) throws JSONException
    {
        return ok( "msg", "" ).put( "record", new JSONArray( records ) );
    }

    private static JSONObject ok(String messageKey, String message) throws JSONException
    {
        return new JSONObject().put( "status", true ).put( messageKey, message );
    }

    private static JSONObject failed(String messageKey, String message) throws JSONException
    {
        return new JSONObject().put( "status", false ).put( messageKey, message );
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set( "Content-Type", type );
        exchange.sendResponseHeaders( code, body.length == 0 ? -1 : body.length );
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write( body );
        }
    }
}
