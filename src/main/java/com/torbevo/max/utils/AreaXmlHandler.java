/*
 * Builds a province, city and district tree from SAX events for an XML file of nested province,
 * city and district elements. startElement creates a fresh entity for the element that opens,
 * naming it from its first attribute, and endElement adds it to the entity one level up when it
 * closes. Districts therefore land in the most recently opened city and cities in the most
 * recently opened province, so the input must nest them in that order. getProvinces is complete
 * only after parsing has finished.
 */
package com.torbevo.max.utils;

import com.torbevo.max.model.CityEntity;
import com.torbevo.max.model.DistrictEntity;
import com.torbevo.max.model.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {
    /**
     * Provinces in document order; created empty in the constructor, so a document without
     * province elements gives an empty list, not null.
     */
    private List<ProvinceEntity> provinceList;

    ProvinceEntity currentProvince = new ProvinceEntity();
    CityEntity currentCity = new CityEntity();
    DistrictEntity currentDistrict = new DistrictEntity();

    public List<ProvinceEntity> getProvinces() {
        return provinceList;
    }

    public AreaXmlHandler() {
        provinceList = new ArrayList<>();
    }

    // 接受文档的开始的通知
    @Override
    public void startDocument() throws SAXException {
    }

    // 接受元素开始的通知
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attr) throws SAXException {
        if(qName.equals("province")) {
            currentProvince = new ProvinceEntity();
            // Takes the first attribute whatever its name; an element with no attributes gets a
            // null name.
            currentProvince.setName(attr.getValue(0));
            currentProvince.setCityList(new ArrayList<CityEntity>());
        } else if(qName.equals("city")) {
            currentCity = new CityEntity();
            currentCity.setName(attr.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictEntity>());
        } else if(qName.equals("district")) {
            currentDistrict = new DistrictEntity();
            currentDistrict.setName(attr.getValue(0));
        }
    }

    // 接收元素内容的通知
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    // 接受元素结束的通知
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // A district is attached on its close tag, so one that is never closed is dropped.
        if(qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if(qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if(qName.equals("province")) {
            provinceList.add(currentProvince);
        }
    }
}
