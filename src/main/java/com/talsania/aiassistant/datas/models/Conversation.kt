package com.talsania.aiassistant.datas.models

// The rename callback builds the history row under this name: (id, name, timestamp, prompt_id).
typealias Conversation = ConversationData
