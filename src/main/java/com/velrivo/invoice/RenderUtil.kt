/*
 * Holds JSON text templates that lay out a report page. The helpers fill brace placeholders by
 * literal string replacement, and the values are inserted as-is, so they must already be JSON-safe
 * text. Several templates are fragments, not complete documents, and only make sense once joined
 * with commas inside a list such as `tableList`.
 */
package com.velrivo.invoice

class RenderUtil {

    companion object {
        /**
         * Two columns split 0.3 to 0.7: the left cell shows `{name}` and the right holds a
         * four-column table built from the list at `data.{listName}`.
         */
        val jsonTemplateDrawingEntityHeader = """
	{
	  "columnRatioList": "0.3, 0.7",
	  "columnAlignList": "left, right",
	  "rowList": [
		{
		  "columnList": [
			{
			  "table": {
				"columnRatioList": "1.0",
				"columnAlignList": "left",
				"rowList": [
				  {
					"columnList": [
					  {
						"text": "{name}",
						"textFont": "10"
					  }
					]
				  }
				]
			  }
			},
			{
			  "table": {
				"columnRatioList": "0.25, 0.25, 0.25, 0.25",
				"columnAlignList": "center, center, center, center",
				"rowListBuilder": {
				  "listList": "kvc:data.{listName}",
				  "spacing": "0, 0, 0, 0",
				  "rowFont": "10",
				  "headerRowTextColor": "gray"
				}
			  }
			}
		  ]
		}
	  ]
	}
"""

        /**
         * `{height}` is unquoted, so the replacement text becomes a JSON number.
         */
        val jsonTemplateDrawingEntity = """
	{
	  "type": "drawing",
	  "height": {height},
	  "drawingEntity": "kvc:data.{name}"
	}
	"""

        /**
         * Three objects separated by commas (header text, body table, footer text), so this is
         * valid only as part of an array.
         */
        val jsonTemplateEventTable = """
	{
	  "topGap": "20",
	  "columnAlignList": "left",
	  "simpleText": "kvc:data.{eventTableHeader}",
	  "textFont": "12",
	  "backgroundColor": "lightGray"
	},
	{
	  "columnRatioList": "0.2, 0.4, 0.4",
	  "columnAlignList": "left, left, left",
	  "spacing": "5, 0, 5, 0",
	  "horizontalLine": "true",
	  "rowListBuilder": {
		"listList": "kvc:data.{eventTableBody}",
		"rowFont": "10"
	  }
	},
	{
	  "topGap": "5",
	  "columnAlignList": "left",
	  "simpleText": "kvc:data.{eventTableFooter}",
	  "textFont": "11"
	}
"""

        /**
         * No method in this class replaces the `[drawingEntityList]` and `[eventTableList]`
         * tokens; the text is not valid JSON until they are substituted.
         */
        val jsonTemplate = """
{
	"pageSize": "US Letter",
	"pageMargin": "30, 30, 30, 30",
	"tableList": [
	{
	  "columnAlignList": "center",
	  "simpleText": "kvc:data.title",
	  "textFont": "15"
	},
	{
	  "type": "rectangle",
	  "topGap": "1",
	  "bottomGap": "4",
	  "height": "1",
	  "backgroundColor": "black"
	},
	[drawingEntityList],
	[eventTableList]
	]
}
"""

        val pageSeperator = """
	{
	  "type": "pageSeperator"
	}
"""

        /**
         * `replace` swaps every occurrence of each placeholder.
         */
        fun createJsonDrawingEntityHeader(name: String, listName: String): String {
            return jsonTemplateDrawingEntityHeader
                .replace("{name}", name)
                .replace("{listName}", listName)
        }

        fun createJsonDrawingEntityHeaderWithoutDetail(text: String): String {
            val jsonTemplateDrawingEntityHeaderWithoutDetail = """
	{
	  "columnAlignList": "left",
	  "simpleText": "{text}",
	  "textFont": "12"
	}
"""
            return jsonTemplateDrawingEntityHeaderWithoutDetail
                .replace("{text}", text)
        }

        fun createJsonDrawingEntity(name: String, height: Double): String {
            var result = jsonTemplateDrawingEntity.replace("{name}", name)
            // The height is rounded to a whole number with no decimal part: 120.6 becomes "121".
            var heightString = "%.0f".format(height)
            result = result.replace("{height}", heightString)
            return result
        }

        /**
         * Appends a comma and the separator object, so `text` must end with a complete entry.
         */
        fun appendPageSeparatorSnippet(text: String): String {
            return "$text," + pageSeperator
        }
    }
}
