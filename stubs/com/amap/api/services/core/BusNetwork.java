// Stand-in for the Amap search servers behind the bus-line, bus-station and route stand-ins: the lines
// and stations of a few cities, read from bus_network.json beside this file. Each line lists its
// stations in riding order as [name, latitude, longitude]; a station is known by its name in a city.
package com.amap.api.services.core;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BusNetwork {
    private static class CityData {
        String city, citycode, adcode;
        List<LineData> lines;
    }

    private static class LineData {
        String id, name;
        List<List<Object>> stations;
    }

    /** One city: its lines, and its stations with the lines that stop there. */
    public static final class City {
        public final List<BusLineItem> lines = new ArrayList<>();
        public final Map<String, BusStationItem> stations = new LinkedHashMap<>();
    }

    private static List<CityData> data;
    private static final Map<String, City> cities = new LinkedHashMap<>();

    private BusNetwork() {}

    /** The city named by its name ("北京市" or "北京"), telephone code ("010") or adcode ("110000"); null if unknown. */
    public static synchronized City city(String key) {
        if (key == null) return null;
        for (CityData c : data()) {
            if (key.equals(c.city) || key.equals(c.city.replaceAll("市$", "")) || key.equals(c.citycode) || key.equals(c.adcode)) {
                City city = cities.get(c.adcode);
                if (city == null) {
                    city = build(c);
                    cities.put(c.adcode, city);
                }
                return city;
            }
        }
        return null;
    }

    private static City build(CityData c) {
        City city = new City();
        for (LineData l : c.lines) {
            List<BusStationItem> stops = new ArrayList<>();
            for (List<Object> s : l.stations) {
                String name = (String) s.get(0);
                BusStationItem station = city.stations.get(name);
                if (station == null) {
                    LatLonPoint point = new LatLonPoint((Double) s.get(1), (Double) s.get(2));
                    station = new BusStationItem(String.format("BV%s%03d", c.citycode, city.stations.size() + 1), name, point);
                    city.stations.put(name, station);
                }
                stops.add(station);
            }
            BusLineItem line = new BusLineItem(l.id, l.name, stops);
            for (BusStationItem station : stops) {
                if (!station.getBusLineItems().contains(line)) station.getBusLineItems().add(line);
            }
            city.lines.add(line);
        }
        return city;
    }

    private static List<CityData> data() {
        if (data == null) {
            try (InputStreamReader in = new InputStreamReader(BusNetwork.class.getResourceAsStream("bus_network.json"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(in, new TypeToken<List<CityData>>() {}.getType());
            } catch (Exception e) {
                // A missing or malformed bus_network.json makes the search throw here. The SDK
                // reports a failed search through the code passed to the listener instead.
                throw new IllegalStateException("bus_network.json", e);
            }
        }
        return data;
    }
}
