/*
 * Converts the JSON response of EventQuery to and from its Kotlin data classes through Apollo's
 * streaming JsonReader and JsonWriter. Data reads the getEvent field and hands that object to
 * GetEvent, which reads __typename, rewinds the reader and lets the EventFragment adapter parse
 * the same object again. Writing mirrors this path.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.EventQuery
import com.vallavel.alliance.content.fragment.EventFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EventQuery_ResponseAdapter {
  /**
   * @nodoc
   */
  public object Data : Adapter<EventQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getEvent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventQuery.Data {
      var getEvent: EventQuery.GetEvent? = null
      while (true) {
        // Each pass handles one matched name; any result other than index 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null become a null getEvent.
          0 -> getEvent = GetEvent.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return EventQuery.Data(
        getEvent = getEvent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventQuery.Data,
    ) {
      writer.name("getEvent")
      GetEvent.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.getEvent)
    }
  }

  /**
   * @nodoc
   */
  public object GetEvent : Adapter<EventQuery.GetEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EventQuery.GetEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has already consumed the object's fields, so rewinding lets the fragment
      // adapter read the same object from its start; without it the fragment would see no fields.
      reader.rewind()
      val eventFragment = EventFragmentImpl_ResponseAdapter.EventFragment.fromJson(reader,
          customScalarAdapters)

      // The !! throws if the object carried no __typename.
      return EventQuery.GetEvent(
        __typename = __typename!!,
        eventFragment = eventFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventQuery.GetEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight into the same JSON object after __typename, not
      // under a nested name.
      EventFragmentImpl_ResponseAdapter.EventFragment.toJson(writer, customScalarAdapters,
          value.eventFragment)
    }
  }
}
