/*
 * Refreshes a script from a local XML settings file and records what it loaded in shared
 * preferences. updateScriptSettings parses the file with ScriptXmlHandler to get a source URL and
 * a file name. It builds a target path under the app's scripts folder and refuses names that
 * resolve outside it. It then downloads the script over HTTP or copies it from an asset, and on
 * success stores the file name, version and a package-and-version header. Any failure is logged
 * and leaves the result null.
 */
package unnamed;

import android.content.Context;

import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.UrlFormatter;
import com.calbedor.tools.android.AndroidUtils;
import com.calbedor.tools.android.ScreenHelper;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ScriptUpdateHelper {
	private Context context;

	public ScriptUpdateHelper(Context context) {
		this.context = context;
	}

	/**
	 * Returns the parsed handler, or null when the path is null, the file is missing, or any step
	 * throws.
	 */
	public final ScriptXmlHandler updateScriptSettings(String scriptSettingPath) {
		ScriptXmlHandler pageHandler = null;
		if (scriptSettingPath != null && PrefsHelper.fileExists(scriptSettingPath)) {
			FileInputStream is = null;
			try {
				is = new FileInputStream(scriptSettingPath);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser saxParser = spf.newSAXParser();
				XMLReader xmlReader = saxParser.getXMLReader();
				// external entities resolve to nothing
				xmlReader.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						// Returns empty input for every external entity, so they add nothing to
						// the document and are never fetched.
						return new InputSource(new StringReader(""));
					}
				});
				ScriptXmlHandler dataHandler = new ScriptXmlHandler();
				xmlReader.setContentHandler(dataHandler);
				xmlReader.parse(new InputSource(new InputStreamReader(is)));
				String url = dataHandler.setting.getUrl();

				String filename = dataHandler.setting.getFileName();

				StringBuilder target = new StringBuilder();
				target.append("/files/scripts");
				target.append("/");
				target.append(filename);

				// The target comes from the file name in the settings, for example "a.js" becomes
				// "/files/scripts/a.js" under the app's file path.
				String scPath = ScreenHelper.getFilePath(context, target.toString());
				String scDir = ScreenHelper.getFilePath(context, "/files/scripts");

				// A name such as "../a.js" resolves outside the folder; the thrown IOException is
				// caught below, so nothing is written and null is returned.
				if (!isInsideFolder(scDir, scPath)) {
					throw new IOException("script file name outside scripts folder: " + filename);
				}

				// A URL value triggers an HTTP download; any other value is treated as an asset
				// name.
				if (com.calbedor.tools.HttpUtility.isUrl(url)) {
					// dl script from remote
					String content = HttpUtility.httpGetString(url);

					// Responses of 50 characters or fewer are ignored and the existing file is
					// kept; otherwise the old file is deleted before writing.
					if (content != null && content.length() > 50) {
						PrefsHelper.deleteFile(scPath);
						PrefsHelper.writeFile(content, scPath, "utf-8");
					}
				} else {
					// dl script from asset
					PrefsHelper.copyAsset(context, url, scPath);
				}

				target.delete(0, target.length());
				pageHandler = dataHandler;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (FactoryConfigurationError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Preferences change only when parsing succeeded and a non-empty file name was read.
			if (pageHandler == null || pageHandler.setting.getFileName() == null
					|| pageHandler.setting.getFileName().length() <= 0) {
				AndroidUtils.log("ScriptUpdateHelper", "update scriptsettings fail!");
			} else {
				SharePreferenceHelper.setSharepreferenceString(context, "ScriptSetting", "stfilename",
						pageHandler.setting.getFileName());
				SharePreferenceHelper.setSharepreferenceInt(context, "ScriptSetting", "stversion",
						pageHandler.setting.getVersion());
				// The header combines the app's package name and the script version through the
				// "{0}&{1}" pattern.
				String header = UrlFormatter.format("{0}&{1}", ScreenHelper.getPackageInfo(context).packageName,
						pageHandler.setting.getVersion());
				SharePreferenceHelper.setSharepreferenceString(context, "ScriptSetting", "sthead", header);
			}
		}
		return pageHandler;
	}

	/**
	 * Canonical paths resolve ".." and links before comparing.
	 */
	private static boolean isInsideFolder(String folder, String path) throws IOException {
		String base = new File(folder).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// Adding the separator stops a sibling folder from matching: "/x/scripts2/a" does not
		// start with "/x/scripts/".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}
}
