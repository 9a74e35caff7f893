/*
 * Stand-in for the car portal web service (MyHyundaiMobile.svc, a .NET WCF service that cannot be
 * reached here). An HTTP server on 127.0.0.1 that answers the SOAP 1.1 calls of
 * com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile for the operations the app makes: Login,
 * GetMyLicenseplates, GetCarDetail, GetMyDealers, GetAllDealers, GetCurrentDealerVersion and
 * SetNotificationsEnabled. Users, passwords, cars, dealers and the dealer list version come from one
 * data file (stubs/carportal/data.xml by default).
 *
 * Alone:     java carportal.CarPortalServer [port (0 = any) [data file]]   (prints the service URL)
 * From code: CarPortalServer server = CarPortalServer.start(0); ... server.url() ... server.stop();
 * The app is pointed at it with -Dmijnhyundai.service.url=<the URL>.
 */
package carportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CarPortalServer
{
	public static final String DEFAULT_DATA = "stubs/carportal/data.xml";
	static final String PATH = "/Mobile/MyHyundaiMobile.svc";
	static final String ACTION = "http://tempuri.org/IMyHyundaiMobile/";
	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static final List<String> OPERATIONS = Arrays.asList("Login", "GetMyLicenseplates", "GetCarDetail",
			"GetMyDealers", "GetAllDealers", "GetCurrentDealerVersion", "SetNotificationsEnabled");
	// element names in the order the service writes them; an xxxSpecified element tells whether xxx is given
	static final String[] DEALER_FIELDS = { "Address", "City", "DealerName", "DealerNo", "DealerType", "Email",
			"Latitude", "LatitudeSpecified", "Longitude", "LongitudeSpecified", "UrlAppointment", "UrlBuildingImg",
			"UrlDealerGroupWebsite", "UrlWebsite", "Zipcode", "Phone" };
	static final String[] MODEL_FIELDS = { "Body", "Fuel", "FuelLabel", "Gears", "GearsSpecified", "Model",
			"NoOfDoors", "NoOfDoorsSpecified", "TrimDescription", "UrlModelImg" };

	private final HttpServer server;
	private final Map<String, Element> users = new HashMap<String, Element>(); // by lower-cased user name
	private final Map<String, Element> dealers = new LinkedHashMap<String, Element>(); // by dealer number, file order
	private final int dealerListVersion;
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final Map<String, Boolean> notifications = new ConcurrentHashMap<String, Boolean>();
	private final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		CarPortalServer server = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
		System.out.println(server.url());
	}

	public static CarPortalServer start(int port) throws Exception
	{
		return start(port, DEFAULT_DATA);
	}

	public static CarPortalServer start(int port, String dataPath) throws Exception
	{
		return new CarPortalServer(port, dataPath);
	}

	private CarPortalServer(int port, String dataPath) throws Exception
	{
		Element root;
		try (InputStream in = Files.newInputStream(Paths.get(dataPath)))
		{
			root = parse(in).getDocumentElement();
		}
		dealerListVersion = Integer.parseInt(root.getAttribute("DealerListVersion"));
		for (Element user : children(root, "User"))
			users.put(user.getAttribute("Username").toLowerCase(), user);
		for (Element dealer : children(root, "Dealer"))
			dealers.put(dealer.getAttribute("DealerNo"), dealer);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop()
	{
		server.stop(0);
	}

	/** The flag last sent with SetNotificationsEnabled by this user (false if never sent). */
	public boolean isNotificationsEnabled(String username)
	{
		return Boolean.TRUE.equals(notifications.get(username.toLowerCase()));
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		int status = 200;
		String body;
		try
		{
			Element call = firstElement(parse(exchange.getRequestBody()).getElementsByTagNameNS(SOAP_NS, "Body").item(0));
			if (call == null)
				throw new Fault("Client", "No SOAP 1.1 body in the request");
			String op = call.getLocalName();
			String action = exchange.getRequestHeaders().getFirst("SOAPAction");
			if (action == null || !action.replace("\"", "").equals(ACTION + op))
				throw new Fault("Client", "SOAPAction " + action + " does not name the body's operation " + op);
			if (!OPERATIONS.contains(op))
				throw new Fault("Client", "Unknown operation " + op);
			body = "<" + op + "Response xmlns=\"http://tempuri.org/\">" + answer(op, call) + "</" + op + "Response>";
		}
		catch (Exception e)
		{
			status = 500;
			String code = e instanceof Fault ? ((Fault) e).code : e instanceof SAXException ? "Client" : "Server";
			body = "<soap:Fault><faultcode>soap:" + code + "</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody())
		{
			os.write(out);
		}
	}

	/** The content of the <op>Response element. */
	private String answer(String op, Element call) throws Exception
	{
		String name = param(call, "username").toLowerCase();
		Element user = users.get(name);
		if (op.equals("Login"))
			return "<LoginResult>" + login(name, user, param(call, "password")) + "</LoginResult>";
		if (user == null)
			throw new Fault("Client", "Unknown user " + param(call, "username"));
		String token = tokens.get(name);
		if (token == null || !sha1(hourAgoDate() + token + name).equals(param(call, "encodedString")))
			throw new Fault("Client", "Invalid encoded token");

		StringBuilder result = new StringBuilder();
		if (op.equals("GetMyLicenseplates"))
		{
			for (Element car : children(user, "Car"))
				result.append(leaf("string", car.getAttribute("LicensePlate")));
		}
		else if (op.equals("GetCarDetail"))
		{
			Element car = carOf(user, param(call, "licenseplateNo"));
			result.append(leaf("LicensePlate", car.getAttribute("LicensePlate")));
			result.append("<Modelspecifications>").append(fields(car, MODEL_FIELDS)).append("</Modelspecifications>");
		}
		else if (op.equals("GetMyDealers"))
		{
			for (Element car : children(user, "Car"))
				result.append("<CarDealer>").append(leaf("LicenseplateNo", car.getAttribute("LicensePlate")))
						.append("<SalesDealer>").append(fields(dealer(car.getAttribute("SalesDealer")), DEALER_FIELDS)).append("</SalesDealer>")
						.append("<ServiceDealer>").append(fields(dealer(car.getAttribute("ServiceDealer")), DEALER_FIELDS)).append("</ServiceDealer>")
						.append("</CarDealer>");
		}
		else if (op.equals("GetAllDealers"))
		{
			for (Element dealer : dealers.values())
				result.append("<Dealer>").append(fields(dealer, DEALER_FIELDS)).append("</Dealer>");
		}
		else if (op.equals("GetCurrentDealerVersion"))
		{
			result.append(dealerListVersion);
		}
		else // SetNotificationsEnabled: stores the flag, answers an empty response
		{
			String enabled = param(call, "enabled");
			notifications.put(name, enabled.equals("true") || enabled.equals("1"));
			return "";
		}
		return "<" + op + "Result>" + result + "</" + op + "Result>";
	}

	private String login(String name, Element user, String password)
	{
		if (user == null)
			return leaf("StatusCode", "0") + leaf("StatusMessage", "Onbekend e-mailadres");
		if (!user.getAttribute("Password").equals(password))
			return leaf("StatusCode", "0") + leaf("StatusMessage", "Onjuist wachtwoord");
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		String token = hex(bytes);
		tokens.put(name, token);
		return leaf("StatusCode", "1") + leaf("StatusMessage", "OK") + leaf("Token", token);
	}

	private Element carOf(Element user, String plate) throws Fault
	{
		for (Element car : children(user, "Car"))
			if (car.getAttribute("LicensePlate").equals(plate))
				return car;
		throw new Fault("Client", "No car with licence plate " + plate + " for this user");
	}

	private Element dealer(String dealerNo) throws Fault
	{
		Element dealer = dealers.get(dealerNo);
		if (dealer == null)
			throw new Fault("Server", "No dealer " + dealerNo + " in the data");
		return dealer;
	}

	/** The date of one hour ago, as MijnHyundai makes it for the encoded token. */
	static String hourAgoDate()
	{
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, -1);
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	static String sha1(String text) throws Exception
	{
		return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	static String hex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	/** One element per name that the source element has as attribute; xxxSpecified tells whether xxx is there. */
	static String fields(Element source, String[] names)
	{
		StringBuilder sb = new StringBuilder();
		for (String name : names)
		{
			if (name.endsWith("Specified"))
				sb.append(leaf(name, String.valueOf(source.hasAttribute(name.substring(0, name.length() - "Specified".length())))));
			else if (source.hasAttribute(name))
				sb.append(leaf(name, source.getAttribute(name)));
		}
		return sb.toString();
	}

	static String leaf(String name, String text)
	{
		return "<" + name + ">" + esc(text) + "</" + name + ">";
	}

	static String esc(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Document parse(InputStream in) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new DefaultHandler()); // fatal errors throw, without printing to stderr
		return builder.parse(in);
	}

	/** The text of the operation's parameter element, "" when it is absent. */
	static String param(Element call, String name)
	{
		for (Element e : children(call, name))
			return e.getTextContent();
		return "";
	}

	static List<Element> children(Element parent, String localName)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && localName.equals(n.getLocalName()))
				list.add((Element) n);
		return list;
	}

	static Element firstElement(Node parent)
	{
		if (parent != null)
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					return (Element) n;
		return null;
	}

	static class Fault extends Exception
	{
		private static final long serialVersionUID = 1L;
		final String code;

		Fault(String code, String message)
		{
			super(message);
			this.code = code;
		}
	}
}
