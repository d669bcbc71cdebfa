/*
 * Keeps application options as name and value string pairs in a single shared instance backed by
 * an XML file in the user's home directory. The first getInstance call constructs it, and
 * construction loads the file with a SAX parser, putting each option element's name and value
 * attributes into the map. getProperty and setProperty work on the map only; save writes the whole
 * map back as a new indented document over the file. Read failures show a warning dialog and keep
 * whatever was read before them.
 */
package org.brasarix.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Settings {
    /**
     * Joins the user.home system property, the platform separator and a fixed file name.
     */
    private static final String SETTINGS_FILENAME = System.getProperty("user.home")
            + File.separatorChar + "fm_brasarix_settings.xml";
    /**
     * Names shared by load and save, so both use the same layout: a FileManager root holding
     * option elements with name and value attributes.
     */
    private static final String ROOT_TAG = "FileManager";
    private static final String OPTION_TAG = "option";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_VALUE = "value";

    private final HashMap<String, String> myProperties = new HashMap<String, String>();
    /**
     * Created on the first getInstance call.
     */
    private static Settings ourInstance;

    public static Settings getInstance() {
        if (ourInstance == null) {
            ourInstance = new Settings();
        }
        return ourInstance;
    }

    private Settings() {
        load();
    }

    /**
     * Reacts only to option elements by qualified name, ignoring the root and any others; a
     * missing attribute stores null, and a repeated name keeps the later value.
     */
    private class SettingsHandler extends DefaultHandler {
        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attr) {
            if (OPTION_TAG.equals(qName)) {
                myProperties.put(attr.getValue(PROPERTY_NAME), attr.getValue(PROPERTY_VALUE));
            }
        }
    }

    /**
     * All properties should be placed into myProperties hash map.
     */
    private void load() {
        SAXParserFactory fact = SAXParserFactory.newInstance();
        SAXParser parser = null;
        try {
            // external entities are never needed in the settings file
            fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
            fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser = fact.newSAXParser();
        } catch (ParserConfigurationException e) {
            System.out.println("ParserConfigurationException occured!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (SAXException e) {
            System.out.println("SAXException occured!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        try {
            // The file is decoded explicitly as UTF-8 rather than with the platform default.
            XMLReader xmlReader = parser.getXMLReader();
            xmlReader.setContentHandler(new SettingsHandler());
            xmlReader.parse(
                    new InputSource(
                            new InputStreamReader(
                                    new FileInputStream(SETTINGS_FILENAME), "UTF-8")));
        } catch (SAXException e) {
            // A malformed file keeps options parsed before the error; the dialog has no parent
            // window.
            JOptionPane.showMessageDialog(null, "Error in settings file.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
        } catch (FileNotFoundException e) {
            // A missing file leaves the map empty and still shows a warning.
            JOptionPane.showMessageDialog(null, "Settings file not found.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Can't read settings file.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Builds a fresh DOM document from the current map and writes it over the settings file;
     * option order follows the HashMap's iteration, not insertion.
     */
    public void save() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Node root = doc.createElement(ROOT_TAG);
            doc.appendChild(root);
            for (String property : myProperties.keySet()) {
                Element option = doc.createElement(OPTION_TAG);
                option.setAttribute(PROPERTY_NAME, property);
                option.setAttribute(PROPERTY_VALUE, myProperties.get(property));
                root.appendChild(option);
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            StreamResult result = new StreamResult(new File(SETTINGS_FILENAME));
            Transformer transformer = transformerFactory.newTransformer();
            // Indentation only changes layout, since the load handler ignores text between
            // elements.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), result);
        } catch (ParserConfigurationException e) {
            System.out.println("ParserConfigurationException occured!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            System.out.println("TransformerConfigurationException occured!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (TransformerException e) {
            System.out.println("TransformerException occured!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an unknown name and also for an option stored without a value.
     */
    public String getProperty(String name) {
        return myProperties.get(name);
    }

    public void setProperty(String name, String value) {
        // Changes stay in memory until save is called.
        myProperties.put(name, value);
    }
}
